/*
 * Draws a scrolling year picker and its row labels with Jetpack Compose. YearPicker remembers the
 * current year, the years back from it, a lazy list with snapping fling and a derived selected
 * year. Two launched effects handle selection callbacks and list positioning, and a highlight bar
 * sits behind the list in a box node. SelectableLabel draws one row, bold and recolored when
 * selected and faded by alpha. Both compute change bits, skip when nothing changed and register a
 * restart lambda with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e$a;

import java.util.Calendar;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class YearPickerComposables {
    public static final void YearPicker(int changed, Composer composeScope, Function1 onYearSelected, Modifier modifier) {
        // The restart group key must stay fixed so the composer can match this call's slots across
        // recompositions.
        Composer composer = composeScope.startRestartGroup(-1800827650);
        // Packs change bits per argument: 4 or 2 for onYearSelected changed or not, and 32 or 16
        // for modifier, ORed with the caller's bits.
        int dirty = (composer.changedInstance(onYearSelected) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        // Masked bits equal to 18 mean both arguments are flagged unchanged with no force bit set,
        // and only then may the body be skipped.
        if ((dirty & 0x13) != 18 || !composer.getSkipping()) {
            // rememberedValue reads the next slot in order, so every remember here must run in the
            // same order on each composition. The empty sentinel marks the first run.
            Object currentYearValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (currentYearValue == empty) {
                // Calendar field 1 is YEAR. It is remembered after the first composition, so the
                // range stays fixed while the picker is shown.
                currentYearValue = Calendar.getInstance().get(1);
                composer.updateRememberedValue(currentYearValue);
            }
            int currentYear = ((Number) currentYearValue).intValue();
            Object startYearValue = composer.rememberedValue();
            if (startYearValue == empty) {
                // The range starts 120 years back: for a current year Y the list runs from Y - 120
                // up to Y.
                startYearValue = currentYear - 120;
                composer.updateRememberedValue(startYearValue);
            }
            int startYear = ((Number) startYearValue).intValue();
            Object endYearValue = composer.rememberedValue();
            if (endYearValue == empty) {
                endYearValue = currentYear;
                composer.updateRememberedValue(endYearValue);
            }
            int endYear = ((Number) endYearValue).intValue();
            Object yearsValue = composer.rememberedValue();
            if (yearsValue == empty) {
                // the years in order, followed by a -1 entry
                yearsValue = CollectionHelpers.plus(CollectionHelpers.toList(new IntSequenceRange(startYear, endYear, 1)), CollectionUtils.listOf(-1));
                composer.updateRememberedValue(yearsValue);
            }
            List years = (List) yearsValue;
            Layout2 listState = ComposeDefaults.rememberDefaults(composer);
            boolean listStateChanged = composer.changed(listState);
            Object snapProviderValue = composer.rememberedValue();
            // A new list state rebuilds the snap provider, which uses center alignment.
            if (listStateChanged || snapProviderValue == empty) {
                snapProviderValue = new StrategyImpl(listState, AlignmentStrategy.CenterAlignment.INSTANCE);
                composer.updateRememberedValue(snapProviderValue);
            }
            StrategyHolder snapProvider = (StrategyHolder) snapProviderValue;
            Density density = (Density) composer.consume(DensityLocals.localDensity);
            DecayAnimation decay = DecayFactory.rememberDecay(composer);
            boolean inputsChanged = composer.changed(snapProvider) | composer.changed(decay);
            // The fling is rebuilt when the density, the snap provider or the decay changes, since
            // SnapFlingBehavior captures the latter two.
            boolean flingChanged = composer.changed(density) | inputsChanged;
            Object flingValue = composer.rememberedValue();
            if (flingChanged || flingValue == empty) {
                SpringSpec spring = SpringSpecs.spring(0.0F, 400.0F, null, 5);
                flingValue = new SnapFlingBehavior(snapProvider, decay, spring);
                composer.updateRememberedValue(flingValue);
            }
            FlingBehavior flingBehavior = (FlingBehavior) flingValue;
            Object selectedYearValue = composer.rememberedValue();
            if (selectedYearValue == empty) {
                // Created only on the first composition, from the listState and years list as they
                // were then.
                selectedYearValue = SnapshotStates.derived(new CenteredYearSelector(listState, years));
                composer.updateRememberedValue(selectedYearValue);
            }
            ValueSupplier3 selectedYear = (ValueSupplier3) selectedYearValue;
            // (dirty & 0xe) == 4 holds when onYearSelected was flagged changed. A new callback,
            // list state or years list recreates the effect so it never holds a stale callback.
            boolean selectionEffectChanged = (dirty & 0xe) == 4 | (composer.changed(listState) | composer.changedInstance(years));
            Object selectionEffect = composer.rememberedValue();
            if (selectionEffectChanged || selectionEffect == empty) {
                selectionEffect = new YearSelectionEffect(listState, years, onYearSelected, selectedYear, null);
                composer.updateRememberedValue(selectionEffect);
            }
            // Keyed on listState, unlike the positioning effect below, which is keyed on Unit.
            EffectUtils.launchedEffect(composer, (Function2) selectionEffect, listState);
            Unit unit = Unit.INSTANCE;
            boolean scrollEffectChanged = composer.changedInstance(years) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            if (scrollEffectChanged || scrollEffect == empty) {
                scrollEffect = new YearListEffect(years, listState, null);
                composer.updateRememberedValue(scrollEffect);
            }
            EffectUtils.launchedEffect(composer, (Function2) scrollEffect, unit);
            FillElement fillMaxSize = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize;
            Modifier boxModifier = modifier.then(fillMaxSize);
            IntrinsicMeasurePolicy measurePolicy = SurfaceKt2.getCachedStyle(ContentState2.Companion.alignment, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierResolver.materialize(composer, boxModifier);
            e$a constructor = NodeFactory.Companion.constructor;
            // Creates the box node when inserting, or reuses the existing one. Its measure policy,
            // locals, key hash and modifier are then updated, and endNode closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            CollectionUtils.updateNode(composer, NodeFactory.Companion.setMeasurePolicy, measurePolicy);
            CollectionUtils.updateNode(composer, NodeFactory.Companion.setResolvedCompositionLocals, localMap);
            NodeFactory.Companion.Initializer initializer = NodeFactory.Companion.setCompositeKeyHash;
            // The key hash is written only when inserting or when the stored value differs.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Reconciler.updateCompositeKeyHash(keyHash, composer, keyHash, initializer);
            }
            CollectionUtils.updateNode(composer, NodeFactory.Companion.setModifier, materialized);
            // The 30-high rounded bar is emitted before the list, so the list is drawn over it.
            SurfaceKt2.Surface(BackgroundModifiers.background(androidx.compose.foundation.layout.SizeKt.height(fillMaxSize, 30.0F), ColorUtils.colorResource(2131100578, composer), DpHolder.roundedShape(6.0F)), composer, 0);
            // The two padding values of 60 plus the 30-high bar make up the 150-high list.
            PaddingSpec contentPadding = new PaddingSpec(0.0F, 60.0F, 0.0F, 60.0F);
            Modifier listModifier = androidx.compose.foundation.layout.SizeKt.height(fillMaxSize, 150.0F);
            boolean yearsChanged = composer.changedInstance(years);
            Object listContent = composer.rememberedValue();
            if (yearsChanged || listContent == empty) {
                listContent = new YearListContent(years, selectedYear);
                composer.updateRememberedValue(listContent);
            }
            // Flings use the snapping behavior remembered above. Item content comes from
            // YearListContent, which is rebuilt when the years list changes.
            ListCompose.lazyColumn(listModifier, listState, contentPadding, null, null, flingBehavior, false, null, (Function1) listContent, composer, 390);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope is returned, it gets a lambda that calls YearPicker again with the same
        // arguments.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new YearPickerRestart(changed, onYearSelected, modifier));
        }
    }

    public static final void SelectableLabel(String text, boolean selected, float alpha, Modifier modifier, Composer composeScope, int changed) {
        Composer composer = composeScope.startRestartGroup(-1652236763);
        // Same bit scheme for text (4/2), selected (32/16) and alpha (256/128). The modifier's
        // bits come only from the caller.
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(selected) ? 32 : 16) | (composer.changed(alpha) ? 256 : 128);
        // 1170 requires the unchanged bits of all four arguments and no force bit before the body
        // may be skipped.
        if ((dirty & 0x493) != 1170 || !composer.getSkipping()) {
            // Alpha applies to the whole box, so the entire label fades.
            Modifier boxModifier = ModifierUtils.alpha(modifier.then(androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize), alpha);
            IntrinsicMeasurePolicy measurePolicy = SurfaceKt2.getCachedStyle(ContentState2.Companion.alignment, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierResolver.materialize(composer, boxModifier);
            e$a constructor = NodeFactory.Companion.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            CollectionUtils.updateNode(composer, NodeFactory.Companion.setMeasurePolicy, measurePolicy);
            CollectionUtils.updateNode(composer, NodeFactory.Companion.setResolvedCompositionLocals, localMap);
            NodeFactory.Companion.Initializer initializer = NodeFactory.Companion.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Reconciler.updateCompositeKeyHash(keyHash, composer, keyHash, initializer);
            }
            CollectionUtils.updateNode(composer, NodeFactory.Companion.setModifier, materialized);
            long color;
            if (selected) {
                // Each branch has its own replace group key, so the color lookups of the two
                // branches keep separate slots when selected flips.
                composer.startReplaceGroup(85169813);
                color = ColorUtils.colorResource(2131100611, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(85221304);
                color = ColorUtils.colorResource(2131100608, composer);
                composer.endReplaceGroup();
            }
            // Draws at font size 16, bold when selected and regular otherwise, and forwards the
            // text's own change bits.
            TextComposables.text(text, null, color, DpUtils.fontSize(16), selected ? FontWeight2.BOLD : FontWeight2.REGULAR, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 0xe | 0x6000, 0, 262058);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScopedTaskAction(text, selected, alpha, modifier, changed));
        }
    }
}
