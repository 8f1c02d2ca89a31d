/*
 * Times Android callbacks with AspectJ and logs each duration. The intercepted callbacks are
 * no-argument on* lifecycle methods, onCreate(Bundle), view-creating on* methods, onClick, onItem*
 * adapter callbacks, getView, onReceive and onDraw. Each around advice reads System.nanoTime
 * before and after proceed and hands start minus end to end(). end() writes the declaring type,
 * method name, a literal 0 and the positive elapsed nanoseconds under the shared tag. Most
 * pointcuts exclude code within this aspect so the advice does not time itself.
 */
package com.lge.weaving;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
@ajcPrivileged
public class LGAspectWatcher {
	/**
	 * Tag shared by the constructor's verbose log and every timing line from end().
	 */
	static final String LOGTAG = "WeavingWatcher";

	/**
	 * Logs once per instantiation of the aspect.
	 */
	public LGAspectWatcher() {
		Log.v(LOGTAG, "LGAspectWatcher Constructor");
	}

	// Life Cycle Event
	@Pointcut("execution(void *.*..on*())")
	void lifeCycle() {
	}

	/**
	 * Unlike the other pointcuts, lifeCycle has no within exclusion. If proceed throws, the
	 * exception propagates and nothing is logged, because end() runs only after proceed returns.
	 */
	@Around("lifeCycle()")
	public void aroundLifeCycle(ProceedingJoinPoint pjp) throws Throwable {
		long start = System.nanoTime();
		pjp.proceed();
		long end = System.nanoTime();
		// start - end is zero or negative; for example, start 1000 and end 4500 pass -3500, which
		// end() logs as 3500.
		end(pjp, start - end);
	}

	// Life Cycle Bundle Event
	@Pointcut("execution(void *.*..onCreate(android.os.Bundle)) && "
			+ "(!within(com.lge.weaving.LGAspectWatcher+) && args(bundle))")
	void lifeCycleBundle(Bundle bundle) {
	}

	@Around("lifeCycleBundle(bundle)")
	public void aroundLifeCycleBundle(ProceedingJoinPoint pjp, Bundle bundle) throws Throwable {
		long start = System.nanoTime();
		// The argument array must follow the order bound by args in the pointcut.
		pjp.proceed(new Object[] { bundle });
		long end = System.nanoTime();
		end(pjp, start - end);
	}

	// Life Cycle Fragment Event

	@Pointcut("execution(android.view.View *.*..on*("
			+ "android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)) && "
			+ "(!within(com.lge.weaving.LGAspectWatcher+) && args(inflater, container, savedInstanceState))")
	void lifeCycleFragment(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	}

	/**
	 * The view returned by proceed is passed back so that the caller still receives the view it
	 * created.
	 */
	@Around("lifeCycleFragment(inflater, container, savedInstanceState)")
	public View aroundLifeCycleFragment(ProceedingJoinPoint pjp,
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) throws Throwable {
		View view = null;
		long start = System.nanoTime();
		// proceed returns Object, so the result is cast back to View before it is returned.
		view = (View) pjp.proceed(new Object[] { inflater, container,
				savedInstanceState });
		long end = System.nanoTime();
		end(pjp, start - end);
		return view;
	}

	/**
	 * Matches call sites, not executions, of setContentView(int) on android.app types and
	 * subtypes, and binds the layout id.
	 */
	@Pointcut("call(void android.app.*+.setContentView(int)) && args(layoutResID)")
	void setContentViewEvent(int layoutResID) {
	}

	// Button Event

	@Pointcut("execution(void *.*..onClick(android.view.View)) && "
			+ "(!within(com.lge.weaving.LGAspectWatcher+) && args(view))")
	void clickEvent(View view) {
	}

	@Around("clickEvent(view)")
	public void aroundClickEvent(ProceedingJoinPoint pjp, View view) throws Throwable {
		long start = System.nanoTime();
		pjp.proceed(new Object[] { view });
		long end = System.nanoTime();
		end(pjp, start - end);
	}

	// ListView Event
	@Pointcut("execution(void *.*..onItem*(android.widget.AdapterView<?>, android.view.View, int, long)) && "
			+ "(!within(com.lge.weaving.LGAspectWatcher+) && args(parent, view, position, id))")
	void itemClickEvent(AdapterView<?> parent, View view, int position, long id) {
	}

	@Around("itemClickEvent(parent, view, position, id)")
	public void aroundItemClickEvent(ProceedingJoinPoint pjp,
			AdapterView<?> parent, View view, int position, long id) throws Throwable {
		long start = System.nanoTime();
		// position and id are boxed to Integer and Long to fit the argument array, in the order
		// bound by args.
		pjp.proceed(new Object[] { parent, view, position, id });
		long end = System.nanoTime();
		end(pjp, start - end);
	}

	@Pointcut("execution(android.view.View *.*..getView(int, android.view.View, android.view.ViewGroup)) && "
			+ "(!within(com.lge.weaving.LGAspectWatcher+) && args(position, convertView, parent))")
	void getViewEvent(int position, View convertView, ViewGroup parent) {
	}

	/**
	 * This repeats the getViewEvent expression inline, so editing that pointcut does not change
	 * what this advice matches.
	 */
	@Around("execution(android.view.View *.*..getView(int, android.view.View, android.view.ViewGroup)) && "
			+ "(!within(LGAspectWatcher+) && args(position, convertView, parent))")
	public View aroundGetViewEvent(ProceedingJoinPoint pjp, int position,
			View convertView, ViewGroup parent) throws Throwable {
		View view = null;
		long start = System.nanoTime();
		// The same argument order as the getView signature must be kept here.
		view = (View) pjp.proceed(new Object[] { position, convertView,
				parent });
		long end = System.nanoTime();
		end(pjp, start - end);
		return view;
	}

	/**
	 * Uses an inline expression instead of a named pointcut, so it is edited in place.
	 */
	@Around("execution(void *.*..onReceive(android.content.Context, android.content.Intent)) && "
			+ "(!within(LGAspectWatcher+) && args(context, intent))")
	public void aroundOnReceive(ProceedingJoinPoint pjp, Context context,
			Intent intent) throws Throwable {
		long start = System.nanoTime();
		pjp.proceed(new Object[] { context, intent });
		long end = System.nanoTime();
		end(pjp, start - end);
	}

	/**
	 * Runs on every draw, so each frame produces one log line.
	 */
	@Around("execution(void *.*..onDraw(android.graphics.Canvas)) && "
			+ "(!within(LGAspectWatcher+) && args(canvas))")
	public void aroundOnDraw(ProceedingJoinPoint pjp, Canvas canvas) throws Throwable {
		long start = System.nanoTime();
		pjp.proceed(new Object[] { canvas });
		long end = System.nanoTime();
		end(pjp, start - end);
	}

	// time is start minus end, so it is negated for logging
	void end(JoinPoint thisJoinPoint, long time) {
		// The signature gives the type and name only; argument values are not logged.
		Signature sig = thisJoinPoint.getSignature();

		String className = sig.getDeclaringTypeName();

		String methodName = sig.getName();

		// Produces lines such as "com.example.Main/onResume/0/3500".
		Log.i(LOGTAG, className + "/" + methodName + "/0/" + (-time));
	}

}
