package ch.admin.meteoswiss.shared.map

import java.util.ArrayList

/**
 * The gafor overlay controller use callbacks to notify associated device.
 * The device should convert the strings into a texture and returns it.
 */
abstract class GaforOverlayCallbacks {
    /**
     * Implementations render the given strings and return them as a TextureHolder, as the class
     * contract requires.
     */
    abstract fun drawAirportGaforInformation(identifier: String, values: ArrayList<String>, icons: ArrayList<String>, referenceHeight: Int, width: Int, height: Int): TextureHolder

    abstract fun drawAirportHomescreenGaforInformation(identifier: String, value: String, referenceHeight: Int, width: Int, height: Int): TextureHolder

    abstract fun drawAirport(name: String, orientation: Int): TextureHolder

    abstract fun airportGaforInformationSize(): TextureSize

    abstract fun airportHomescreenGaforInformationSize(): TextureSize

    abstract fun clickAirportInformation(gaforData: GaforData, x: Int, y: Int): Boolean
}
