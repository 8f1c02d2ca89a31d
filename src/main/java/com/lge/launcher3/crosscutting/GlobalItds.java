/*
 * Declares an aspect with no pointcuts, advice or members.
 */
package com.lge.launcher3.crosscutting;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class GlobalItds {
}
