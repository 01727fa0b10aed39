/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.belralia.syritia.bean;

public class DataList {
}
