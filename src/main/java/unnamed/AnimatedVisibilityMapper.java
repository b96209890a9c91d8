/*
 * Builds the rows of a report-details list from a pair holding the selected main attribute and the
 * set of selected additional attributes, then hands the rows to a recycler adapter. The rows are a
 * header string, one radio row per attribute of the current report type and, unless NONE is
 * selected, an optional section whose shape depends on the report type. The report type is read
 * from the view model's state on every call, so it must be set before the first pair arrives.
 */
package unnamed;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType;
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAdditionalAttribute;
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class AnimatedVisibilityMapper implements Function1 {
    public final MapViewModel viewModel;
    public final BindingRecyclerAdapter sink;

    public AnimatedVisibilityMapper(MapViewModel mapViewModel, BindingRecyclerAdapter bindingRecyclerAdapter) {
        this.viewModel = mapViewModel;
        this.sink = bindingRecyclerAdapter;
    }

    /**
     * Each pair rebuilds the whole list from scratch instead of patching the previous one.
     */
    @Override
    public final Object invoke(Object value) {
        Pair pair = (Pair) value;
        UserReportTypeAttribute selectedAttribute = (UserReportTypeAttribute) pair.getFirst();
        Set set = (Set) pair.getSecond();

        MapViewModel model = viewModel;
        UserReportType type = model.getState().reportType;
        if (type == null) {
            // A missing report type is treated as an invalid state and reported through
            // throwIllegalState with a message.
            ExceptionUtils.throwIllegalState("UserReportType not set");
            return null;
        }

        List items = new ArrayList();

        String header = model.getString(type.getHeaderResource());
        header.getClass();

        items.add(header);

        // Radio rows follow the type's attribute order; the checked flag is a reference comparison
        // with the selected attribute.
        Iterator iterator = type.getUserReportTypeAttributes().iterator();
        while (iterator.hasNext()) {
            UserReportTypeAttribute attribute = (UserReportTypeAttribute) iterator.next();
            items.add(
                new AttributeRadioItem(
                    attribute,
                    selectedAttribute == attribute
                )
            );
        }

        // With NONE selected, only the header and the radio rows are shown.
        if (selectedAttribute != UserReportTypeAttribute.NONE) {
            List<UserReportTypeAdditionalAttribute> attributes = selectedAttribute.getAdditionalAttributes();

            switch (type) {
                // Both snow types get the optional sub-header plus one selection row per
                // additional attribute, each checked when it is in the set; with an empty
                // attribute list only the sub-header is added.
                case SCHNEEFALL:
                case SCHNEEDECKE: {
                    String subHeader = model.getString(R.string.danger_settings_optional_sub_header);
                    subHeader.getClass();

                    items.add(subHeader);

                    Iterator iter = attributes.iterator();
                    while (iter.hasNext()) {
                        UserReportTypeAdditionalAttribute attr = (UserReportTypeAdditionalAttribute) iter.next();
                        items.add(new SelectionItem(
                            attr,
                            attributes,
                            set.contains(attr)
                        ));
                    }
                    break;
                }
                case GLAETTE: {
                    // This section appears only when the selected attribute has additional
                    // attributes; it adds a standalone checkbox for GLAETTE_GESCHLOSSENE_SCHICHT,
                    // a group header and one checkbox per additional attribute.
                    if (!attributes.isEmpty()) {
                        {
                            String subHeader = model.getString(R.string.danger_settings_optional_sub_header);
                            subHeader.getClass();

                            items.add(subHeader);
                        }
                        {
                            items.add(new StandaloneAttributeCheckboxItem(
                                UserReportTypeAdditionalAttribute.GLAETTE_GESCHLOSSENE_SCHICHT,
                                set.contains(UserReportTypeAdditionalAttribute.GLAETTE_GESCHLOSSENE_SCHICHT)
                            ));
                        }
                        {
                            // true when at least one of the additional attributes is selected
                            boolean any;
                            // The labelled block breaks out with true at the first attribute found
                            // in the set and otherwise falls through to false; for example,
                            // attributes [A, B] with set {B} give true.
                            any:{
                                if (!attributes.isEmpty()) {
                                    Iterator anys = attributes.iterator();
                                    while (anys.hasNext()) {
                                        UserReportTypeAdditionalAttribute attr = (UserReportTypeAdditionalAttribute) anys.next();
                                        if (set.contains(attr)) {
                                            any = true;
                                            break any;
                                        }
                                    }
                                }
                                any = false;
                            }

                            String subGroupHeader = Objects.requireNonNull(model.getString(R.string.glaette_info_label_additional_properties));

                            // The group header and every row in the group get the same any flag.
                            items.add(new AdditionalAttributeSubGroupHeaderCheckboxItem(
                                subGroupHeader,
                                attributes,
                                any
                            ));

                            for (UserReportTypeAdditionalAttribute attr : attributes) {
                                items.add(
                                    new AdditionalAttributeCheckboxItem(
                                        attr,
                                        attributes,
                                        set.contains(attr),
                                        any
                                    )
                                );
                            }
                        }
                    }
                    break;
                }
                case HAGEL: {
                    // Skipped only for HAGEL_KEIN. Unlike the ice section, it is built even when
                    // the attribute list is empty, which gives the sub-header, the standalone
                    // checkbox and a group header with any false.
                    if (selectedAttribute != UserReportTypeAttribute.HAGEL_KEIN) {
                        {
                            String subHeader = model.getString(R.string.danger_settings_optional_sub_header);
                            subHeader.getClass();

                            items.add(subHeader);
                        }
                        {
                            items.add(new StandaloneAttributeCheckboxItem(
                                UserReportTypeAdditionalAttribute.HAGEL_GESCHLOSSENE_HAGELDECKE,
                                set.contains(UserReportTypeAdditionalAttribute.HAGEL_GESCHLOSSENE_HAGELDECKE)
                            ));
                        }
                        {
                            // true when at least one of the additional attributes is selected
                            boolean any;
                            // Same early-exit search as the ice section; an empty list leaves any
                            // false.
                            any:{
                                if (!attributes.isEmpty()) {
                                    Iterator anys = attributes.iterator();
                                    while (anys.hasNext()) {
                                        UserReportTypeAdditionalAttribute attr = (UserReportTypeAdditionalAttribute) anys.next();
                                        if (set.contains(attr)) {
                                            any = true;
                                            break any;
                                        }
                                    }
                                }
                                any = false;
                            }

                            String subGroupHeader = Objects.requireNonNull(model.getString(R.string.danger_settings_compound_hail_type));

                            items.add(new AdditionalAttributeSubGroupHeaderCheckboxItem(
                                subGroupHeader,
                                attributes,
                                any
                            ));

                            for (UserReportTypeAdditionalAttribute attr : attributes) {
                                items.add(
                                    new AdditionalAttributeCheckboxItem(
                                        attr,
                                        attributes,
                                        set.contains(attr),
                                        any
                                    )
                                );
                            }
                        }
                    }
                    break;
                }
                // Other report types get no optional section.
                default:
                    break;
            }
        }

        // The adapter receives the complete list on every call.
        BindingRecyclerAdapter.setItems(sink, items, 2);

        return Unit.INSTANCE;
    }
}
