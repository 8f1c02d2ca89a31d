// Stand-in plumbing for the calls that the AspectJ compiler weaves into the host: join points,
// proceeding join points and around closures made from this, target, arguments and the original body.
package com.android.launcher3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.SourceLocation;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Map;

public final class Joins {

    /** The original body of an advised join point, run with the arguments that it is given. */
    public interface Body {
        Object run(Object[] args) throws Throwable;
    }

    private static final Factory FACTORY = new Factory("Joins.java", Joins.class);
    private static final Map<String, JoinPoint.StaticPart> PARTS = new HashMap<>();

    private Joins() {
    }

    /** A join point of the kind (e.g. JoinPoint.METHOD_EXECUTION) at type.name. */
    public static JoinPoint jp(String kind, Class<?> type, String name, Object thiz, Object target,
            Object... args) {
        return Factory.makeJP(part(kind, type, name), thiz, target, args);
    }

    /** A method-execution join point: this and target are both the host. */
    public static JoinPoint exec(Class<?> type, String name, Object thiz, Object... args) {
        return jp(JoinPoint.METHOD_EXECUTION, type, name, thiz, thiz, args);
    }

    private static synchronized JoinPoint.StaticPart part(String kind, Class<?> type, String name) {
        String key = kind + ':' + type.getName() + '.' + name;
        JoinPoint.StaticPart part = PARTS.get(key);
        if (part == null) {
            // The signature is always public, with no parameter types or names and an Object
            // return, whatever the advised method declares. Code woven by the AspectJ compiler
            // records the method's real signature and source line.
            part = FACTORY.makeSJP(kind,
                    FACTORY.makeMethodSig("1", name, type.getName(), "", "", "", "java.lang.Object"), 0);
            PARTS.put(key, part);
        }
        return part;
    }

    /** A proceeding join point whose proceed runs the body. */
    public static ProceedingJoinPoint pjp(JoinPoint jp, Body body) {
        return new Proceeding(jp, body);
    }

    /** An around closure whose run runs the body. */
    public static AroundClosure closure(Body body) {
        return new AroundClosure() {
            @Override
            public Object run(Object[] args) throws Throwable {
                return body.run(args);
            }
        };
    }

    /** Throws any throwable on unchanged, as woven code does. */
    public static RuntimeException rethrow(Throwable t) {
        Joins.<RuntimeException>sneakyThrow(t);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static final class Proceeding implements ProceedingJoinPoint {
        private final JoinPoint mJoinPoint;
        private final Body mBody;

        Proceeding(JoinPoint joinPoint, Body body) {
            mJoinPoint = joinPoint;
            mBody = body;
        }

        @Override
        public Object proceed() throws Throwable {
            return mBody.run(mJoinPoint.getArgs());
        }

        @Override
        public Object proceed(Object[] args) throws Throwable {
            return mBody.run(args);
        }

        /**
         * The closure is ignored: proceed always runs the body given to pjp. AspectJ's runtime
         * join point keeps the closure and proceeds through it.
         */
        @Override
        public void set$AroundClosure(AroundClosure closure) {
        }

        @Override
        public String toShortString() {
            return mJoinPoint.toShortString();
        }

        @Override
        public String toLongString() {
            return mJoinPoint.toLongString();
        }

        @Override
        public Object getThis() {
            return mJoinPoint.getThis();
        }

        @Override
        public Object getTarget() {
            return mJoinPoint.getTarget();
        }

        @Override
        public Object[] getArgs() {
            return mJoinPoint.getArgs();
        }

        @Override
        public Signature getSignature() {
            return mJoinPoint.getSignature();
        }

        @Override
        public SourceLocation getSourceLocation() {
            return mJoinPoint.getSourceLocation();
        }

        @Override
        public String getKind() {
            return mJoinPoint.getKind();
        }

        @Override
        public JoinPoint.StaticPart getStaticPart() {
            return mJoinPoint.getStaticPart();
        }

        @Override
        public String toString() {
            return mJoinPoint.toString();
        }
    }
}
