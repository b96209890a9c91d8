/*
 * One Function1 class whose behavior is chosen by the type given to the constructor. Type 0 hands
 * the string "EventEntity" to a supplied function, and any other type builds a named event from a
 * list of column values.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EntityMapper implements Function1 {
    public final int type;

    public EntityMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            case 0:
                // The block's own result is discarded, and this case returns Unit.
                Function1 mapperBlock = (Function1) obj;
                mapperBlock.getClass();
                String id = "EventEntity";
                Object block = mapperBlock.invoke(id);
                return Unit.INSTANCE;
            default:
                obj.getClass();
                List valuesList = (List) obj;
                // Index 0 holds the event name, which must be non-null or the getClass() check
                // below throws; index 1 holds the encoded action.
                Object nameObj = valuesList.get(0);
                ActionPayload actionObj = null;
                String name;
                if (nameObj != null) {
                    name = (String) nameObj;
                } else {
                    name = null;
                }
                name.getClass();
                Object nameObj2 = valuesList.get(1);
                ActionPayload action;
                // A null or false action column yields a null action, and any other value is
                // decoded through the action adapter.
                if (Intrinsics.areEqual(nameObj2, Boolean.FALSE) || nameObj2 == null) {
                    action = actionObj;
                } else {
                    ColumnAdapter2 adapter = EventAdapters.ACTION;
                    action = (ActionPayload) adapter.decoder.invoke(nameObj2);
                }
                EventModels.NamedEvent eventEntity = new EventModels.NamedEvent(name, action);
                return eventEntity;
        }
    }
}
