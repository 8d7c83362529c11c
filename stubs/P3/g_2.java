package P3;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for Kotlin's Intrinsics under its shortened name; hands on to kotlin.jvm.internal.Intrinsics. */
public final class g_2 {
    public static void j(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
