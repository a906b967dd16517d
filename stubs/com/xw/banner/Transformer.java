// Stands in for com.xw.banner.Transformer (an image carousel library, not served): the page
// animations a Banner can use; Default slides pages plainly.
package com.xw.banner;

public enum Transformer {
    Default
}
