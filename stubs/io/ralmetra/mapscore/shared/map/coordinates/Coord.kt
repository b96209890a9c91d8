// Stand-in for the map SDK's record Coord (native renderer): plain data, parcelable so that screens
// can pass a position in their arguments.
package io.ralmetra.mapscore.shared.map.coordinates

import android.os.Parcel
import android.os.Parcelable

data class Coord(val systemIdentifier: Int, val x: Double, val y: Double, val z: Double) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(systemIdentifier)
        dest.writeDouble(x)
        dest.writeDouble(y)
        dest.writeDouble(z)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coord> {
            override fun createFromParcel(source: Parcel) =
                Coord(source.readInt(), source.readDouble(), source.readDouble(), source.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<Coord>(size)
        }
    }
}
