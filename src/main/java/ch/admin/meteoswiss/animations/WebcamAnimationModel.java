/*
 * Extends AnimationDataModel with a webcam id string and no accessors.
 */
package ch.admin.meteoswiss.animations;

public class WebcamAnimationModel extends AnimationDataModel {
    private String webcamId;
}
