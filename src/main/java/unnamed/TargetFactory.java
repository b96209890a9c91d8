/*
 * Supplies the loader, decoder and transcoder for one target type.
 */
package unnamed;

public interface TargetFactory<Target> {

    TargetLoader<Target> getLoader();
    TargetDecoder<Target> getDecoder();
    AnimationTarget<Target, ?> getTranscoder();

}
