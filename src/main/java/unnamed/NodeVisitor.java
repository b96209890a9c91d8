/*
 * Declares one visit method per node kind, each taking the node and an extra argument. Only
 * visitBlock uses the type parameters R and D. All the others take and return Object.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public interface NodeVisitor<R, D>
{
	Object visitEndpoint( final Endpoint endpoint, final Object o );

	Object visitCall( final Call call, final Object o );

	Object visitSplit( final Split split, final Object o );

	Object visitDeclaration( final Declaration declaration, final Object o );

	Object visitBinding( final Binding binding, final Object o );

	Object visitSelect( final Select select, final Object o );

	Object visitWhen( final When when, final Object o );

	Object visitRecord( final Record record, final Object o );

	Object visitJoin( final Join join, final Object o );

	R visitBlock( final BlockNode block, final D data );

	Object visitLoop( final Loop loop, final Object o );

	Object visitLambda( final Lambda lambda, final Object o );

	Object visitGuard( final Guard guard, final Object o );
}
