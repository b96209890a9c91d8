/*
 * Interface for any object that can supply a ResultData on request.
 */
package unnamed;

public interface ResultSource {
    ResultData getResult();
}
