/*
 * Package-private enum of seven request kinds, including raw-body and upload variants.
 */
package com.cyvolia.corelib.net;

enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD
}
