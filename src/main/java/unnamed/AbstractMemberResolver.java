/*
 * Fixes three BaseMemberResolver hooks for subclasses: adding members by name does nothing, no
 * special scope is offered, and resolution wraps the given members unchanged in a Result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract class AbstractMemberResolver extends BaseMemberResolver {
    public AbstractMemberResolver(MemberScope memberScope, ApiRepositoryHolder apiRepositoryHolder) {
        super(memberScope, apiRepositoryHolder);
    }

    @Override
    public void addMembers(Name name, ArrayList list) {
    }

    @Override
    public final ExtraScope getSpecialScope() {
        return null;
    }

    @Override
    public final BaseMemberResolver.Result resolveMembers(Owner explicitReceiver, ArrayList members, KotlinTypeRef kotlinType, List substitutors) {
        // The fourth Result slot is always Kotlin's shared empty list, and explicitReceiver is not
        // consulted.
        return new BaseMemberResolver.Result(kotlinType, substitutors, members, EmptyList.INSTANCE);
    }
}
