/*
 * A two-argument composable body, called with a composer and change flags, that renders one value
 * of a transition with enter and exit animation. When it has to run, it fills a fixed sequence of
 * remembered slots: animation context, exit condition, entry, layout function, visibility
 * predicate and condition function. It rebuilds each only on first use or when its key changes,
 * then hands them all to the animated enter/exit renderer. The slots are read positionally through
 * rememberedValue, so each rememberedValue/updateValue pair has to keep its place in this order.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposableStateLambda extends Lambda implements Function2 {
    public final Transition<Object> $state;
    public final Object $value;
    public final Function1<TransitionScope<Object>, AnimationContext> $scope;
    public final StateProvider<Object> $content;
    public final Arguments<Object> $arguments;
    public final ComposableLambdaImpl $contentLambda;

    public ComposableStateLambda(Transition state, Object obj, Function1 function1, StateProvider stateProvider, Arguments arguments, ComposableLambdaImpl contentLambda) {
        super(2);
        $state = state;
        $value = obj;
        $scope = function1;
        $content = stateProvider;
        $arguments = arguments;
        $contentLambda = contentLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope $composer = (ComposeScope) obj;
        int $changed = ((Number) obj2).intValue();
        // Runs the body when shouldExecute accepts the lowest change bit and the check that the
        // two low bits differ from 2; otherwise the group is skipped.
        if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            Object remembered = $composer.rememberedValue();
            Function1<TransitionScope<Object>, AnimationContext> scope = this.$scope;
            StateProvider<Object> content = this.$content;
            Object empty = ComposeScope.Companion.EMPTY;
            // EMPTY marks a slot that was never filled, so the animation context is built once by
            // applying scope to content.
            if (remembered == empty) {
                remembered = (AnimationContext) scope.invoke(content);
                $composer.updateValue(remembered);
            }
            AnimationContext animations = (AnimationContext) remembered;
            Transition<Object> transition = $state;
            Transition.Segment<Object> segment = transition.getSegment();
            ValueState targetState = transition.targetState;
            Object currentState = segment.getCurrentState();
            Object value = this.$value;
            boolean currentChanged = $composer.changed(Intrinsics.areEqual(currentState, value));
            Object cachedCondition = $composer.rememberedValue();
            // The condition is recomputed on first run or when "current state equals this value"
            // flips. It is ALWAYS while this value is current, otherwise the exit taken from a
            // fresh scope call.
            if (currentChanged || cachedCondition == empty) {
                cachedCondition = Intrinsics.areEqual(transition.getSegment().getCurrentState(), value) ? Condition.ALWAYS : scope.invoke(content).exit;
                $composer.updateValue(cachedCondition);
            }
            Condition condition = (Condition) cachedCondition;
            Object cachedEntry = $composer.rememberedValue();
            if (cachedEntry == empty) {
                // The entry is created once with the initial target flag; later runs update that
                // flag instead of replacing the entry.
                cachedEntry = new StateProvider.Entry(Intrinsics.areEqual(value, targetState.getValue()));
                $composer.updateValue(cachedEntry);
            }
            StateProvider.Entry entry = (StateProvider.Entry) cachedEntry;
            EnterTransition enter = animations.enter;
            boolean animationsChanged = $composer.changedValue(animations);
            Object cachedLayout = $composer.rememberedValue();
            // The layout function is rebuilt whenever the animation context instance changes.
            if (animationsChanged || cachedLayout == empty) {
                cachedLayout = new AnimationContentFunction(animations);
                $composer.updateValue(cachedLayout);
            }
            Function3 layoutBlock = (Function3) cachedLayout;
            Modifier modifier = AnimatedValue.layout(Modifier.Companion.INSTANCE, layoutBlock);
            boolean isTarget = Intrinsics.areEqual(value, targetState.getValue());
            // Set on every run so the entry tracks whether this value is currently the
            // transition's target.
            entry.isTarget.setValue(isTarget);
            Modifier entryModifier = modifier.then(entry);
            boolean valueChanged = $composer.changedValue(value);
            Object cachedPredicate = $composer.rememberedValue();
            if (valueChanged || cachedPredicate == empty) {
                // The visibility predicate compares against this value and is rebuilt only when
                // the value changes.
                cachedPredicate = new EqualsPredicate(value);
                $composer.updateValue(cachedPredicate);
            }
            Function1 visible = (Function1) cachedPredicate;
            boolean conditionChanged = $composer.changedInstance(condition);
            Object cachedConditionFunction = $composer.rememberedValue();
            if (conditionChanged || cachedConditionFunction == empty) {
                cachedConditionFunction = new ConditionFunction(condition);
                $composer.updateValue(cachedConditionFunction);
            }
            // The content lambda is wrapped with a fixed key, together with the captured
            // arguments, value and content.
            AnimatedEnterExit.render(transition, visible, entryModifier, enter, condition, (Function2) cachedConditionFunction,
                    ComposableLambda.composableLambda(-143346359, new ContentItemLambda(this.$arguments, value, content, $contentLambda), $composer),
                    $composer, 12582912);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
