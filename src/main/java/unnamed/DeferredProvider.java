/*
 * Packs three unrelated deferred actions into one zero-argument function. The kind picks the
 * branch, and the stored actor is cast to whatever that branch needs. Kind 0 builds an animation
 * model fragment seeded with a start time. Kind 1 asks a widget config fragment for location
 * permissions. Any other kind returns a serializer's descriptor. Each kind must be paired with a
 * matching actor, or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.AnimationModelFragment;
import ch.admin.meteoswiss.PrecipitationTabsFragment;
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.widget.common.BaseWidgetConfigFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.PolymorphicSerializer;

public final class DeferredProvider implements Function0 {
    public final int kind;
    public final Object actor;

    public DeferredProvider(int kind, Object actor) {
        this.kind = kind;
        this.actor = actor;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object actor = this.actor;
        switch (kind) {
            case 0:
                {
                    AnimationBaseFragmentInterface animation = (AnimationBaseFragmentInterface) ((PrecipitationTabsFragment) actor)
                            .getChildFragmentManager().findFragmentById(2131362832);
                    Long timestamp;
                    long startTime;
                    // Uses the child animation's timestamp when there is one. A missing fragment
                    // or a null timestamp falls back to the current wall-clock time.
                    if (animation != null && (timestamp = animation.getTimestamp()) != null) {
                        startTime = timestamp;
                    } else {
                        startTime = System.currentTimeMillis();
                    }
                    Fragment modelFragment = new AnimationModelFragment();
                    // Keeps any arguments already set and only adds the start time, creating a
                    // Bundle when none exists.
                    Bundle arguments = modelFragment.getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    arguments.putLong("starttime", startTime);
                    modelFragment.setArguments(arguments);
                    return modelFragment;
                }
            case 1:
                {
                    Fragment configFragment = (BaseWidgetConfigFragment) actor;
                    int sdk = Build.VERSION.SDK_INT;
                    // API 29 asks for fine plus background location. Other levels below 31 ask for
                    // fine only. API 31 and above ask for fine plus coarse. For example, SDK 33
                    // requests fine and coarse.
                    configFragment.requestPermissions(sdk == 29
                            ? new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_BACKGROUND_LOCATION"}
                            : sdk < 31 ? new String[]{"android.permission.ACCESS_FINE_LOCATION"}
                            : new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"}, 15);
                    // The permission branch has no result of its own, so it returns Unit to
                    // satisfy the function's return type.
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The polymorphic serializer's descriptor (an open polymorphic descriptor paired
                    // with the serializer's base class), as kotlinx.serialization builds it.
                    return ((PolymorphicSerializer<?>) actor).getDescriptor();
                }
        }
    }
}
