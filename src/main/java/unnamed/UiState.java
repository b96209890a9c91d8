/*
 * Models a UI as one of four fixed states: idle, loading, failed or done.
 */
package unnamed;

public abstract class UiState extends StateBase {

   /**
    * Each state is a singleton, so the INSTANCE fields can be compared by identity.
    */
   public static final class Idle extends UiState {
      public static final Idle INSTANCE = new Idle();
   }


   public static final class Loading extends UiState {
      public static final Loading INSTANCE = new Loading();
   }


   public static final class Failed extends UiState {
      public static final Failed INSTANCE = new Failed();
   }


   public static final class Done extends UiState {
      public static final Done INSTANCE = new Done();
   }

}
