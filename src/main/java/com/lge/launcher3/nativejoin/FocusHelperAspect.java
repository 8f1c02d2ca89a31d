/*
 * Declares an AspectJ aspect with no pointcuts, advice or members.
 */
package com.lge.launcher3.nativejoin;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class FocusHelperAspect {
}
