/*
 * Holds a serializable description of a function reference: the bound receiver, the owning class,
 * the name, the JVM signature, the arity and the flags. Equality and hashing use all seven fields,
 * and the text form comes from the reflection factory. The two-argument constructor describes a
 * constructor: its name is "<init>", it has no bound receiver, and its arity and flags are zero.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public class FunctionRef implements FunctionWithArity, Serializable {
    public final int arity;
    public final int flags;
    public final boolean isTopLevel;
    public final String name;
    public final Class owner;
    public final Object receiver;
    public final String signature;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Both constructors leave this false, yet equals and hashCode still include it.
        this.isTopLevel = false;
        this.arity = arity;
        // The lowest bit of the given flags is dropped; for example, 5 is stored as 2. Equality
        // and hashing see only the shifted value.
        this.flags = flags >> 1;
    }

    public FunctionRef(Class owner, String signature) {
        this(0, ReferenceBase.NoBoundReceiver.INSTANCE, owner, "<init>", signature, 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FunctionRef) {
                FunctionRef other = (FunctionRef) o;
                // The receiver and owner may be null and are compared null-safely, but the name
                // and signature must be non-null here.
                if (isTopLevel == other.isTopLevel && arity == other.arity && flags == other.flags
                        && Intrinsics.areEqual(receiver, other.receiver) && Intrinsics.areEqual(owner, other.owner)
                        && name.equals(other.name) && signature.equals(other.signature)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final int hashCode() {
        Object receiver = this.receiver;
        // A null receiver or owner contributes 0, and the boolean adds 1231 or 1237, as
        // Boolean.hashCode does; each stage is multiplied by 31.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        Class owner = this.owner;
        return ((HashOutline.add(HashOutline.add((result + (owner != null ? owner.hashCode() : 0)) * 31, 31, this.name), 31, this.signature)
                + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }

    @Override
    public final String toString() {
        return ReflectionUtils.reflectionFactory.render(this);
    }
}
