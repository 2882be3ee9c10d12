// Stand-in for JEI's UidContext (host program, not served here): where a subtype id is asked for.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient
}
