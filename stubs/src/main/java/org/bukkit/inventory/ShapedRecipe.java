// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {

    private final ItemStack result;
    private String[] shape;
    private final Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result){
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... shape){
        this.shape = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient){
        return setIngredient(key, ingredient, 0);
    }

    public ShapedRecipe setIngredient(char key, Material ingredient, int data){
        // Any key is stored here, unlike Bukkit, which throws when the key does not appear in the
        // shape.
        ingredients.put(key, new ItemStack(ingredient, 1, (short) data));
        return this;
    }

    public ItemStack getResult(){
        return result.clone();
    }

    /** Whether a 3 by 3 grid, row-major, null for empty, holds this shape from its top left corner. */
    public boolean matches(ItemStack[] grid){
        for(int i = 0; i < 9; i++){
            int row = i / 3, col = i % 3;
            char key = row < shape.length && col < shape[row].length() ? shape[row].charAt(col) : ' ';
            ItemStack want = ingredients.get(key);
            if(want == null ? grid[i] != null : grid[i] == null || grid[i].getType() != want.getType() || grid[i].getDurability() != want.getDurability())
                return false;
        }
        return true;
    }
}
