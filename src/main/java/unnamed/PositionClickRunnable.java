/*
 * Runnable that, when run, passes its stored position to l0 on the owner's m field.
 */
package unnamed;

public final class PositionClickRunnable implements Runnable {

    public final int position;
    public final com.google.android.material.datepicker.e owner;

    public PositionClickRunnable(com.google.android.material.datepicker.e owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.m.l0(this.position);
    }
}
