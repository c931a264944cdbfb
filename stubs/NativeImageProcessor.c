/*
 * Native half of the photo-filter stand-in (stubs/com/zomato/photofilters). Effect_Activity loads
 * libNativeImageProcessor; the stand-in does all its pixel work in Java, so this library holds
 * nothing.
 */
