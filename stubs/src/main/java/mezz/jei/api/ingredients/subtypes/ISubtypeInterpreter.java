// Stand-in for JEI's ISubtypeInterpreter (host program, not served here): tells stacks of one item apart.
package mezz.jei.api.ingredients.subtypes;

@FunctionalInterface
public interface ISubtypeInterpreter<T> {
    /** Stacks with equal results are the same subtype. */
    Object apply(T ingredient, UidContext context);
}
