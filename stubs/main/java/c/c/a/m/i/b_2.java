/** Stand-in for Glide's DiskCacheStrategy (shrunken name c.c.a.m.i.b_2): the stand-in keeps no disk cache, so this is only recorded. */
package c.c.a.m.i;

public enum b_2 {
    ALL,
    NONE
}
