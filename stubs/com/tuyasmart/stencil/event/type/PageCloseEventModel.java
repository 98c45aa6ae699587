/** Stand-in for the vendor UI framework's page-close event, posted on the SDK event bus. */
package com.tuyasmart.stencil.event.type;

public class PageCloseEventModel {
}
