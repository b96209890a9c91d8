/*
 * Callback that receives a result code, a SwitchedFunction of result data and an error message
 * string.
 */
package unnamed;

public interface ResultCallback4 {

    void onResult(int resultCode, SwitchedFunction resultData, String errorMsg);
}
