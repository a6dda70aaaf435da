package com.zalravia.one

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.Opcodes
import java.io.File

/**
 * The host's part of ARouter under Robolectric. On a device the APK build generates the route
 * tables from every `@Route` and ARouter finds them by scanning the APK's dex files; here there is
 * no dex, so this reads the `@Route` paths from the compiled own classes and hands them to the real
 * ARouter as route groups.
 */
object TestRoutes {

    fun register() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ARouter.init(app)
        val groups = HashMap<String, MutableMap<String, RouteMeta>>()
        for ((path, name) in scan()) {
            val type = Class.forName(name, false, app.classLoader)
            val kind = when {
                Activity::class.java.isAssignableFrom(type) -> RouteType.ACTIVITY
                Fragment::class.java.isAssignableFrom(type) -> RouteType.FRAGMENT
                else -> RouteType.PROVIDER
            }
            val group = path.split('/')[1]
            groups.getOrPut(group) { HashMap() }[path] = RouteMeta.build(kind, type, path, group, null, -1, Int.MIN_VALUE)
        }
        for (routes in groups.values) ARouter.getInstance().addRouteGroup { it.putAll(routes) }
        // ARouter's own group (its interceptor service), which a device finds beside the app's tables;
        // without it init leaves the interceptor service unset and every navigation fails.
        ARouter.getInstance().addRouteGroup(Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter").newInstance() as IRouteGroup)
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        val interceptors = router.getDeclaredField("interceptorService").apply { isAccessible = true }
        if (interceptors.get(null) == null) router.getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
        // ARouter keeps the context of its first init; each test has an Application of its own.
        router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    }

    /** (path, class name) of every own class that carries @Route. */
    private fun scan(): List<Pair<String, String>> {
        val found = ArrayList<Pair<String, String>>()
        File("target/classes").walk()
            .filter { it.extension == "class" && own.any { p -> it.path.contains(p) } }
            .forEach { file ->
                ClassReader(file.readBytes()).accept(object : ClassVisitor(Opcodes.ASM9) {
                    var name = ""
                    override fun visit(v: Int, a: Int, name: String, s: String?, sup: String?, i: Array<out String>?) {
                        this.name = name.replace('/', '.')
                    }

                    override fun visitAnnotation(desc: String, visible: Boolean): AnnotationVisitor? =
                        if (desc != "Lcom/alibaba/android/arouter/facade/annotation/Route;") null
                        else object : AnnotationVisitor(Opcodes.ASM9) {
                            override fun visit(key: String, value: Any) {
                                if (key == "path") found += value as String to name
                            }
                        }
                }, ClassReader.SKIP_CODE)
            }
        return found
    }

    private val own = listOf("/com/zalravia/", "/com/vo/", "/com/example/")
}
