/*
 * Single-method interface that supplies a q33 configuration object to callers.
 */
package unnamed;

public interface ConfigProvider {
    q33 getConfig();
}
