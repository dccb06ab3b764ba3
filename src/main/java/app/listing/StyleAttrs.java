/*
 * Holds two fixed int arrays as static constants and has no behaviour: attrs with 32 entries and
 * styleAttrs with 13.
 */
package app.listing;

/**
 * Attribute ID arrays of the app's styleables.
 */
public final class StyleAttrs {

    /**
     * An ascending run of 32 consecutive values. The final modifier fixes only the array
     * reference; any caller can still reassign the elements.
     */
    public static final int[] attrs = new int[]{
            2130903278,
            2130903279,
            2130903280,
            2130903281,
            2130903282,
            2130903283,
            2130903284,
            2130903285,
            2130903286,
            2130903287,
            2130903288,
            2130903289,
            2130903290,
            2130903291,
            2130903292,
            2130903293,
            2130903294,
            2130903295,
            2130903296,
            2130903297,
            2130903298,
            2130903299,
            2130903300,
            2130903301,
            2130903302,
            2130903303,
            2130903304,
            2130903305,
            2130903306,
            2130903307,
            2130903308,
            2130903309
    };

    /**
     * Thirteen values: one entry outside the run, followed by 12 consecutive values.
     */
    public static final int[] styleAttrs = new int[]{
            16843037,
            2130903709,
            2130903710,
            2130903711,
            2130903712,
            2130903713,
            2130903714,
            2130903715,
            2130903716,
            2130903717,
            2130903718,
            2130903719,
            2130903720
    };
}
