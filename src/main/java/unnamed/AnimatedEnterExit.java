/*
 * Drives a child enter/exit animation from a parent transition and emits the content inside a
 * layout node until that child has finished exiting. AnimatedVisibility uses targetEnterExitState
 * to map the parent's initial and target values, through the visible predicate, to PreEnter,
 * Visible or PostExit. It remembers a child transition over those states and merges the enter and
 * exit specs when the target changes mid-animation. It then attaches the specs to the content
 * through a graphics-layer and enter/exit modifier. Every remembered slot is read in a fixed order
 * inside start/end groups, so each branch must open and close the same groups on every
 * recomposition or the slot reads shift.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimatedEnterExit {
    /**
     * Composes one visibility block inside a restart group, so the runtime can re-run this call on
     * its own; the block registered at the end re-invokes it with the same arguments and caller
     * flags.
     */
    public static final void AnimatedVisibility(AnimatedTransition targetTransition, Function1 visible, UiModifier modifier, ConstantProvider enter, NonFunctionalExit exit, Function2 label, ContentLambda content, ComposeScope $composer, int $changed) {
        ObservableState targetState = targetTransition.targetState;
        ComposeScopeImpl composer = $composer.startRestartGroup(1912839215);
        // Each argument gets its own bit slot in flags: the higher value when the composer reports
        // that argument changed since the last composition, the lower one when it did not; the
        // trailing constant is always ORed in.
        int flags = $changed | (composer.changed(targetTransition) ? 4 : 2) | (composer.changedInstance(visible) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | (composer.changed(enter) ? 2048 : 1024)
                | (composer.changed(exit) ? 16384 : 8192) | (composer.changedInstance(label) ? 131072 : 65536) | 0x180000;
        // When shouldExecute reports that nothing relevant changed, the whole body is skipped and
        // the previous output is kept through skipToGroupEnd.
        if (composer.shouldExecute(flags & 1, (0x492493 & flags) != 4793490)) {
            TransitionStateHolder transitionState = targetTransition.transitionState;
            // Nothing is emitted when neither the parent's target value nor its current value is
            // visible and the parent is idle with no pending animations; the empty replace group
            // still keeps this branch's slot layout distinct from the other branch.
            if (!(Boolean) visible.invoke(targetState.getValue()) && !(Boolean) visible.invoke(transitionState.currentState.getValue()) && !targetTransition.isRunning() && !targetTransition.hasPendingAnimations()) {
                composer.startReplaceGroup(-272333293);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-232413539);
                int targetFlags = flags & 0xe;
                int rememberFlags = targetFlags | 0x30;
                int rememberTargetFlags = rememberFlags & 0xe;
                // The remembered parent value is recomputed only on first composition or when the
                // parent transition object changed, detected from its flag slot or by asking the
                // composer.
                int rememberInvalid = (rememberTargetFlags ^ 6) > 4 && composer.changed(targetTransition) || (rememberFlags & 6) == 4 ? 1 : 0;
                Object value = composer.rememberedValue();
                Object empty = ComposeScope.Companion.EMPTY;
                if (rememberInvalid != 0 || value == empty) {
                    value = transitionState.currentState.getValue();
                    composer.updateRememberedValue(value);
                }
                // While the parent is running, the live current value is the start; when it is
                // idle, the value remembered at first composition is used instead.
                Object initialValue = targetTransition.isRunning() ? transitionState.currentState.getValue() : value;
                composer.startReplaceGroup(1844425648);
                // Both ends of the child animation come from the same helper, each in its own
                // replace group because the helper remembers state of its own.
                EnterExitState initialEnterExit = targetEnterExitState(targetTransition, visible, initialValue, composer);
                composer.end(false);
                Object targetValue = targetState.getValue();
                composer.startReplaceGroup(1844425648);
                EnterExitState targetEnterExit = targetEnterExitState(targetTransition, visible, targetValue, composer);
                composer.end(false);
                int childFlags = rememberTargetFlags | 0xc00;
                int childTargetBits = childFlags & 0xe ^ 6;
                int childInvalid = childTargetBits > 4 && composer.changed(targetTransition) || (childFlags & 6) == 4 ? 1 : 0;
                Object childValue = composer.rememberedValue();
                if (childInvalid != 0 || childValue == empty) {
                    // The child transition starts at the initial enter/exit state and is nested
                    // under the parent; a parent labelled "Menu" gives the label "Menu >
                    // EnterExitTransition".
                    TransitionStateHolder childStateHolder = new TransitionStateHolder<>(initialEnterExit);
                    String childLabel = StringJoins.concat(new StringBuilder(), targetTransition.label, " > EnterExitTransition");
                    childValue = new AnimatedTransition<>(childStateHolder, targetTransition, childLabel);
                    composer.updateRememberedValue(childValue);
                }
                AnimatedTransition transition = (AnimatedTransition) childValue;
                boolean cleanupInvalid = (childTargetBits > 4 && composer.changed(targetTransition) || (childFlags & 6) == 4) | composer.changed(transition);
                Object cleanup = composer.rememberedValue();
                if (cleanupInvalid || cleanup == empty) {
                    // The cleanup is rebuilt whenever the parent or the child transition changes
                    // and is run by the disposable effect keyed on the child transition.
                    cleanup = new ChildTransitionCleanup(targetTransition, transition);
                    composer.updateRememberedValue(cleanup);
                }
                Effects.disposableEffect(transition, (Function1) cleanup, composer);
                // A running parent animates the child from the initial to the target state; an
                // idle parent snaps the child straight to the target and sets its visibleState to
                // false.
                if (targetTransition.isRunning()) {
                    transition.animateTo(initialEnterExit, targetEnterExit);
                } else {
                    transition.snapTo(targetEnterExit);
                    transition.visibleState.setValue(Boolean.FALSE);
                }
                // Holding the latest label function in updated state lets the remembered handler
                // read it without being rebuilt on every recomposition.
                MutableValue updatedLabel = StateFactory.rememberUpdatedState(label, composer);
                TransitionStateHolder childTransitionState = transition.transitionState;
                TransitionStateHolder childTransitionState2 = transition.transitionState;
                ObservableState childTarget = transition.targetState;
                // The label function is called with the child's current and target states; its
                // result, later read as a Boolean, seeds the shouldDispose state.
                Object initialDispose = label.invoke(childTransitionState.currentState.getValue(), childTarget.getValue());
                boolean handlerInvalid = composer.changed(transition) | composer.changed(updatedLabel);
                Object handlerValue = composer.rememberedValue();
                if (handlerInvalid || handlerValue == empty) {
                    handlerValue = new ExitFinishedHandler(transition, updatedLabel, null);
                    composer.updateRememberedValue(handlerValue);
                }
                Function2 finishBlock = (Function2) handlerValue;
                Object disposeValue = composer.rememberedValue();
                if (disposeValue == empty) {
                    // Created once with no keys, so later recompositions do not overwrite it with
                    // a new label result.
                    disposeValue = StateFactory.mutableStateOf(initialDispose);
                    composer.updateRememberedValue(disposeValue);
                }
                MutableValue shouldDispose = (MutableValue) disposeValue;
                Unit unit = Unit.INSTANCE;
                boolean effectInvalid = composer.changedInstance(finishBlock);
                Object effectValue = composer.rememberedValue();
                if (effectInvalid || effectValue == empty) {
                    // The effect holds the finish handler and the shouldDispose state; it is
                    // rebuilt when the handler instance changes and is launched with Unit as its
                    // key.
                    effectValue = new ProduceStateEffect(finishBlock, shouldDispose, null);
                    composer.updateRememberedValue(effectValue);
                }
                Effects.launchedEffect(composer, (Function2) effectValue, unit);
                Object childCurrent = childTransitionState2.currentState.getValue();
                EnterExitState postExit = EnterExitState.PostExit;
                // Once the child's current and target states are both PostExit and shouldDispose
                // is true, the content and its node are left out of composition.
                if (childCurrent == postExit && childTarget.getValue() == postExit && (Boolean) shouldDispose.getValue()) {
                    composer.startReplaceGroup(-272333293);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-231383533);
                    // A new visibility scope is created when the parent transition changed (its
                    // flag slot equals 4); otherwise the first one is reused.
                    int scopeInvalid = targetFlags == 4 ? 1 : 0;
                    Object scopeValue = composer.rememberedValue();
                    if (scopeInvalid != 0 || scopeValue == empty) {
                        scopeValue = new VisibilityScope();
                        composer.updateRememberedValue(scopeValue);
                    }
                    VisibilityScope visibilityScope = (VisibilityScope) scopeValue;
                    Object enabledValue = composer.rememberedValue();
                    if (enabledValue == empty) {
                        // A constant enabled check, remembered once.
                        enabledValue = AlwaysEnabled.INSTANCE;
                        composer.updateRememberedValue(enabledValue);
                    }
                    EnabledCheck isEnabled = (EnabledCheck) enabledValue;
                    boolean enterInvalid = composer.changed(transition);
                    Object enterValue = composer.rememberedValue();
                    if (enterInvalid || enterValue == empty) {
                        // The enter spec is held in state keyed on the child transition, so a
                        // merged spec survives recompositions of the same transition.
                        enterValue = StateFactory.mutableStateOf(enter);
                        composer.updateRememberedValue(enterValue);
                    }
                    MutableValue enterState = (MutableValue) enterValue;
                    ObservableState childCurrentState = childTransitionState2.currentState;
                    ObservableState childCurrentState2 = childTransitionState2.currentState;
                    Object currentValue = childCurrentState.getValue();
                    Object childTargetValue = childTarget.getValue();
                    EnterExitState visibleState = EnterExitState.Visible;
                    // When the child has settled at Visible, the held enter resets: to the
                    // caller's enter if the child is still running, or to BaseEnter.NONE when it
                    // is at rest.
                    if (currentValue == childTargetValue && childCurrentState2.getValue() == visibleState) {
                        if (transition.isRunning()) {
                            enterState.setValue(enter);
                        } else {
                            enterState.setValue(BaseEnter.NONE);
                        }
                    } else if (childTarget.getValue() == visibleState) {
                        BaseEnter currentEnter = (BaseEnter) enterState.getValue();
                        currentEnter.getClass();
                        TransitionData enterData = enter.data;
                        enterData.getClass();
                        currentEnter.getData().getClass();
                        SlideSpec enterSlide = enterData.slide;
                        SlideSpec slide = enterSlide == null ? currentEnter.getData().slide : enterSlide;
                        currentEnter.getData().getClass();
                        currentEnter.getData().getClass();
                        currentEnter.getData().getClass();
                        LinkedHashMap effects = MapUtils.plus(currentEnter.getData().effects, enterData.effects);
                        TransitionData combined = new TransitionData(null, slide, null, effects, 32);
                        enterState.setValue(new ConstantProvider(combined));
                    }
                    BaseEnter finalEnter = (BaseEnter) enterState.getValue();
                    boolean exitInvalid = composer.changed(transition);
                    Object exitValue = composer.rememberedValue();
                    if (exitInvalid || exitValue == empty) {
                        exitValue = StateFactory.mutableStateOf(exit);
                        composer.updateRememberedValue(exitValue);
                    }
                    MutableValue exitState = (MutableValue) exitValue;
                    // Exit follows the same rules: when settled at Visible, it resets to the
                    // caller's exit while running or to NONE at rest, and any non-Visible target
                    // merges the held and the new exit.
                    if (childCurrentState2.getValue() == childTarget.getValue() && childCurrentState2.getValue() == visibleState) {
                        if (transition.isRunning()) {
                            exitState.setValue(exit);
                        } else {
                            exitState.setValue(NonFunctionalExit.NONE);
                        }
                    } else if (childTarget.getValue() != visibleState) {
                        NonFunctionalExit currentExit = (NonFunctionalExit) exitState.getValue();
                        currentExit.getClass();
                        exit.getData().getClass();
                        currentExit.getData().getClass();
                        SlideSpec exitSlide = exit.getData().slide;
                        SlideSpec slide = exitSlide == null ? currentExit.getData().slide : exitSlide;
                        exit.getData().getClass();
                        currentExit.getData().getClass();
                        exit.getData().getClass();
                        currentExit.getData().getClass();
                        exit.getData().getClass();
                        currentExit.getData().getClass();
                        // hold is set if either the new or the held exit has it set.
                        boolean hold = exit.getData().hold || currentExit.getData().hold;
                        LinkedHashMap effects = MapUtils.plus(currentExit.getData().effects, exit.getData().effects);
                        TransitionData combined = new TransitionData(null, slide, null, hold, effects);
                        exitState.setValue(new DefaultExit(combined));
                    }
                    NonFunctionalExit finalExit = (NonFunctionalExit) exitState.getValue();
                    finalEnter.getData().getClass();
                    finalExit.getData().getClass();
                    // A deferred slide animation is created only when either final spec has a
                    // slide; otherwise null is passed to the enter/exit element.
                    int hasSlide = finalEnter.getData().slide == null && finalExit.getData().slide == null ? 0 : 1;
                    finalEnter.getData().getClass();
                    finalExit.getData().getClass();
                    AnimatedTransition.DeferredAnimation slideAnimation;
                    if (hasSlide != 0) {
                        composer.startReplaceGroup(133792645);
                        Object labelValue = composer.rememberedValue();
                        if (labelValue == empty) {
                            // The label string is remembered once, so the slot layout matches on
                            // every pass.
                            labelValue = "Built-in slide";
                            composer.updateRememberedValue("Built-in slide");
                        }
                        String slideLabel = (String) labelValue;
                        slideAnimation = TransitionAnimations.createDeferredAnimation(transition, Converters.INT_OFFSET, slideLabel, composer, 384, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(133898448);
                        composer.end(false);
                        slideAnimation = null;
                    }
                    // These replace groups are empty and only keep the group sequence fixed
                    // between recompositions.
                    composer.startReplaceGroup(134101063);
                    composer.end(false);
                    composer.startReplaceGroup(134345095);
                    composer.end(false);
                    finalEnter.getData().getClass();
                    finalExit.getData().getClass();
                    finalEnter.getData().getClass();
                    finalEnter.getData().getClass();
                    finalExit.getData().getClass();
                    finalExit.getData().getClass();
                    composer.startReplaceGroup(135150476);
                    composer.end(false);
                    finalEnter.getData().getClass();
                    finalExit.getData().getClass();
                    finalEnter.getData().getClass();
                    finalExit.getData().getClass();
                    finalEnter.getData().getClass();
                    finalExit.getData().getClass();
                    composer.startReplaceGroup(-703709976);
                    composer.end(false);
                    composer.startReplaceGroup(-703472888);
                    composer.end(false);
                    composer.startReplaceGroup(-703222904);
                    composer.end(false);
                    // The layer block is rebuilt when the final enter, the final exit or the child
                    // transition changes; the null arguments are also compared as instances.
                    boolean layerInvalid = composer.changedInstance(null) | composer.changed(finalEnter) | composer.changed(finalExit) | composer.changedInstance(null) | composer.changed(transition) | composer.changedInstance(null);
                    Object layerValue = composer.rememberedValue();
                    if (layerInvalid || layerValue == empty) {
                        layerValue = new EnterExitLayerBlock(null, null, transition, finalEnter, finalExit, null);
                        composer.updateRememberedValue(layerValue);
                    }
                    LayerBlock layerBlock = (LayerBlock) layerValue;
                    // Rebuilt when the enabled check changes; the constant true flag never
                    // changes.
                    boolean enabledInvalid = composer.changedFlag(true) | composer.changed(isEnabled);
                    Object applyValue = composer.rememberedValue();
                    if (enabledInvalid || applyValue == empty) {
                        applyValue = new EnabledLayerBlock(isEnabled, true);
                        composer.updateRememberedValue(applyValue);
                    }
                    Function1 layerApply = (Function1) applyValue;
                    UiModifier.Companion emptyModifier = UiModifier.Companion.INSTANCE;
                    // The graphics layer from layerApply comes first, then the element that
                    // receives the child transition, the optional slide animation, both final
                    // specs, the enabled check and the layer block.
                    UiModifier enterExitModifier = LayerModifiers.graphicsLayer(emptyModifier, layerApply).then(new EnterExitElement(transition, slideAnimation, finalEnter, finalExit, isEnabled, layerBlock)).then(emptyModifier);
                    composer.startReplaceGroup(-7432681);
                    composer.end(false);
                    // The caller's modifier precedes the enter/exit modifier in the chain.
                    UiModifier contentModifier = modifier.then(enterExitModifier.then(emptyModifier));
                    Object policyValue = composer.rememberedValue();
                    if (policyValue == empty) {
                        // The measure policy is remembered once, with the visibility scope present
                        // at first composition.
                        policyValue = new VisibilityMeasurePolicy(visibilityScope);
                        composer.updateRememberedValue(policyValue);
                    }
                    VisibilityMeasurePolicy measurePolicy = (VisibilityMeasurePolicy) policyValue;
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentCompositionLocalMap();
                    // The key hash and current locals are captured before the node starts, and the
                    // modifier is materialized against this composer.
                    UiModifier materialized = ModifierMaterializer.materialize(composer, contentModifier);
                    UiNodeFactory.COMPANION.getClass();
                    e$a constructor = UiNodeFactory.Setters.CONSTRUCTOR;
                    composer.startNode();
                    // On first composition a new node is built with the constructor; after that
                    // the existing node is reused and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, UiNodeFactory.Setters.SET_MEASURE_POLICY, measurePolicy);
                    Updater.set(composer, UiNodeFactory.Setters.SET_LOCALS, locals);
                    Updater.setCompositeKeyHash(composer, hashCode, UiNodeFactory.Setters.SET_KEY_HASH);
                    Updater.reconcile(composer, UiNodeFactory.Setters.SET_EXTRA);
                    Updater.set(composer, UiNodeFactory.Setters.SET_MODIFIER, materialized);
                    // Content is composed as the node's child, with the visibility scope as its
                    // receiver.
                    content.invoke(visibilityScope, composer, 48);
                    // end(true) closes the node opened by startNode; the following end closes this
                    // branch's replace group.
                    composer.end(true);
                    composer.end(false);
                }
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null update scope gets a block that re-runs this call with the original arguments
        // and caller flags.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new AnimatedVisibilityRestarter(targetTransition, visible, modifier, enter, exit, label, content, $changed);
        }
    }

    /**
     * Returns Visible when the predicate accepts the given value, otherwise PostExit if the
     * content counts as having been visible, else PreEnter. While running, "has been visible"
     * means the parent's current value is visible. While idle it is a remembered flag that latches
     * true whenever the current value is visible and is never cleared here.
     */
    public static final EnterExitState targetEnterExitState(AnimatedTransition enterExitState, Function1 function1, Object object, ComposeScope composeScope) {
        composeScope.startGroup(-422486745, enterExitState);

        boolean running = enterExitState.isRunning();

        TransitionStateHolder transitionState = enterExitState.transitionState;
        EnterExitState state = EnterExitState.PreEnter;
        EnterExitState postExit = EnterExitState.PostExit;
        EnterExitState visibleState = EnterExitState.Visible;

        if (running) {
            composeScope.startReplaceGroup(-212166497);
            composeScope.endReplaceGroup();
            if ((Boolean) function1.invoke(object)) {
                state = visibleState;
            } else if ((Boolean) function1.invoke(transitionState.currentState.getValue())) {
                state = postExit;
            }
        } else {
            composeScope.startReplaceGroup(-211892364);
            Object remembered = composeScope.rememberedValue();
            if (remembered == ComposeScope.Companion.EMPTY) {
                // The flag is created once for this call site and starts false.
                remembered = StateFactory.mutableStateOf(Boolean.FALSE);
                composeScope.updateRememberedValue(remembered);
            }
            MutableValue wasVisible = (MutableValue) remembered;
            if ((Boolean) function1.invoke(transitionState.currentState.getValue())) {
                wasVisible.setValue(Boolean.TRUE);
            }
            if ((Boolean) function1.invoke(object)) {
                state = visibleState;
            } else if ((Boolean) wasVisible.getValue()) {
                state = postExit;
            }
            composeScope.endReplaceGroup();
        }

        composeScope.endGroup();

        return state;
    }
}
