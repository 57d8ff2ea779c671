/*
 * Builds strings of a fixed length by drawing each character independently and uniformly from the
 * 62 letters and digits in SYMBOLS, using one Random per instance.
 */
package me.dravetor.burnabletorch;

import java.util.Random;

/**
 * Makes random strings of letters and digits, used as the ID of each burnable torch.
 */
public class RandomString {

    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Random random = new Random();
    private final int length;

    public RandomString(int length){
        this.length = length;
    }

    public String nextString(){
        // A negative length makes the StringBuilder constructor throw; a length of zero gives an
        // empty string.
        StringBuilder sb = new StringBuilder(length);
        for(int i = 0; i < length; i++)
            sb.append(SYMBOLS.charAt(random.nextInt(SYMBOLS.length())));
        return sb.toString();
    }
}
