// Stand-in for the layer-animation SDK's data provider of dynamic points (native renderer); the
// app hands none in.
package io.ralmetra.layer.animation.animation

abstract class DynamicPointsLocalDataProvider
