package com.belralia.syritia.bean;

import java.io.Serializable;

/**
 * Season entry of a tab's seasonlist; nothing reads its fields.
 */
public class Season implements Serializable {
}
