// Stand-in for the app's native radar icon layer (meteoswiss_shared renderer), made by
// RadarOverlayFactory.radarLayer: draws nothing, keeps the radar texture and the dark mode.
package ch.admin.meteoswiss.shared.map

import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.layers.icon.IconLayerInterface

class RadarLayer(val textureHolder: TextureHolderInterface, val darkMode: Boolean) : IconLayerInterface()
