// Stand-in for the map SDK's record FontData (native text renderer): plain data.
package io.ralmetra.mapscore.shared.map.loader

data class FontData(val info: FontWrapper, val glyphs: ArrayList<FontGlyph>)
