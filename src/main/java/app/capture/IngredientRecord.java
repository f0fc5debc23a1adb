/*
 * Plain holder for one ingredient row, with a name and an integer rating.
 */
package app.capture;

public class IngredientRecord {

    public String ingredientName;
    public int ingredientRating;

}
