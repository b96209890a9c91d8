/*
 * Satellite animation model adding nothing to its AnimationDataModel base.
 */
package ch.admin.meteoswiss.animations;

public class SatelliteAnimationModel extends AnimationDataModel {}
