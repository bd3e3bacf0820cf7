/*
 * Collects static helpers used across the app: JSON configuration and parsing,
 * dependency-component construction and cycle checking, serializer selection, theme lookups,
 * edge-effect calls gated by API level, SHA-1 hex hashing and channel sending. The companion
 * object holds no state, so each helper depends only on its arguments and the global objects it
 * reads, such as JsonFormat.DEFAULT and the registries. Several helpers feed one another:
 * parseJsonString calls parseLenient, getRequiredThemeInt calls resolveThemeValue, and
 * typeArgumentSerializers calls serializerForType when it must fail on a missing serializer. The
 * instance side only adds a translation-Y lookup for SlideCalculator and an abstract shape hook.
 */
package app.util

import android.content.Context
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import async.SendBlock
import builtins.ArrayElementsSerializer
import builtins.BuiltinSerializers
import builtins.CollectionSerializer
import builtins.KeyValueSerializer
import builtins.MapLikeSerializer
import builtins.NullableDescriptor
import builtins.SerializerLookup
import builtins.TripleValuesSerializer
import callbacks.IndexedBiCallback
import channels.ClosedToken
import channels.ElementSender
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange
import components.ComponentNode
import components.ComponentSpec
import components.CycleDetectedException
import components.DepKey
import components.DependencySpec
import components.IndexedCallback
import descriptors.ContextualDescriptor
import descriptors.EnumTypeKind
import descriptors.PolymorphicTypeKind
import descriptors.PrimitiveTypeKind
import descriptors.SpecialKinds
import descriptors.StructureKinds
import descriptors.TypeDescriptor
import edge.EdgeEffectApi31
import edge.EdgeEffectPre31
import ignite.IgniteVersionInfo
import java.io.IOException
import java.io.StringReader
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Locale
import jsonconfig.ConfiguredJson
import jsonconfig.JsonFormat
import jsonconfig.JsonFormatBuilder
import jsonconfig.JsonSettings
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.runBlocking
import logging.ResultLogger
import logs.LogHelper
import modules.SerializerRegistry
import org.json.JSONObject
import registry.EmptyRegistry
import serial.TypeSerializer
import shapes.ShapeTarget
import text.StringChecks
import transition.SlideCalculator
import validation.ModuleCollector
import versions.SdkVersionInfo

/**
 * Subclasses must supply applyTo; the only concrete behaviour here is the translation lookup
 * required by SlideCalculator.
 */
abstract class CommonUtils : SlideCalculator {
    /**
     * The parent argument is ignored and view must be non-null, since the value comes straight
     * from the view's current translationY.
     */
    override fun getViewTranslationY(parent: ViewGroup?, view: View?): Float {
        return view!!.translationY
    }

    abstract fun applyTo(target: ShapeTarget, start: Float, end: Float)

    companion object {
        // Only encodeDefaults, explicitNulls, ignoreUnknownKeys and isLenient can be changed by
        // init, because it runs after those four are copied from the default format. Indent,
        // discriminator, serializers module and prettyPrint are always taken from
        // JsonFormat.DEFAULT.
        fun buildJsonConfig(init: JsonFormatBuilder.() -> Unit): ConfiguredJson {
            val defaultJson = JsonFormat.DEFAULT
            val builder = JsonFormatBuilder().apply {
                encodeDefaults = defaultJson.configuration.encodeDefaults
                explicitNulls = defaultJson.configuration.explicitNulls
                ignoreUnknownKeys = defaultJson.configuration.ignoreUnknownKeys
                isLenient = defaultJson.configuration.isLenient
                init()
            }
            val prettyPrintIndent = defaultJson.configuration.prettyPrintIndent
            val classDiscriminator = defaultJson.configuration.classDiscriminator
            val serializersModule = defaultJson.serializersModule
            // The default format's indent must be exactly four spaces, or construction fails with
            // IllegalArgumentException before any JSON object is built.
            require(prettyPrintIndent == "    ") { "Indent should not be specified when default printing mode is used" }

            val json = ConfiguredJson(
                JsonSettings(
                    builder.encodeDefaults,
                    builder.ignoreUnknownKeys,
                    builder.isLenient,
                    builder.explicitNulls,
                    prettyPrintIndent,
                    classDiscriminator,
                    defaultJson.configuration.prettyPrint
                ),
                serializersModule
            )
            // The polymorphic checks below run only when the default module differs from the empty
            // registry; with an empty registry the configured JSON is returned unchecked.
            if (serializersModule != EmptyRegistry.INSTANCE) {
                val collector = ModuleCollector(classDiscriminator, 4)
                // Any registered contextual provider is rejected.
                for ((_, provider) in serializersModule.contextualProviders) {
                    if (provider != null) {
                        throw ClassCastException()
                    }
                }
                // Each registered subclass serializer must describe a concrete class-like
                // structure so that a discriminator property can be written into it.
                for ((_, subclassSerializers) in serializersModule.polymorphicSerializers) {
                    for ((actualClass, serializer) in subclassSerializers) {
                        val descriptor = serializer.descriptor
                        val kind = descriptor.kind
                        if (kind is PolymorphicTypeKind || kind == SpecialKinds.contextual) {
                            throw IllegalArgumentException(
                                "Serializer for ${actualClass.simpleName} can't be registered as a subclass for polymorphic serialization because its kind $kind is not concrete. To work with multiple hierarchies, register it as a base class."
                            )
                        }
                        // Lists, maps, primitives and enums are serialized without an object
                        // wrapper, so they are rejected as polymorphic subclasses here.
                        if (kind == StructureKinds.list || kind == StructureKinds.map || kind is PrimitiveTypeKind
                            || kind is EnumTypeKind
                        ) {
                            throw IllegalArgumentException(
                                "Serializer for ${actualClass.simpleName} of kind $kind cannot be serialized polymorphically with class discriminator."
                            )
                        }
                        // A subclass with an element named the same as the discriminator would
                        // produce a duplicate key, so any such name fails here. For example, with
                        // discriminator "type", a property called "type" throws.
                        for (index in 0 until descriptor.elementCount()) {
                            val name = descriptor.elementName(index)
                            if (name == collector.discriminator) {
                                throw IllegalArgumentException(
                                    "Polymorphic serializer for $actualClass has property '$name' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
                                )
                            }
                        }
                    }
                }
            }
            return json
        }


        // Reads data.igniteVersion and reports whether any data.features entry has type
        // GET_PROPERTY, compared case-insensitively. A missing "data" or "features" key leaves the
        // defaults of false and an empty version.
        fun parseIgniteVersion(jsonObject: JSONObject): IgniteVersionInfo {
            var result = false
            var igniteVersion = ""
            try {
                if (jsonObject.has("data")) {
                    val dataObject = jsonObject.optJSONObject("data")
                    if (dataObject != null) {
                        val igniteVersionStr = dataObject.optString("igniteVersion", "")
                        igniteVersion = igniteVersionStr
                        if (dataObject.has("features")) {
                            val featuresArray = dataObject.optJSONArray("features")
                            if (featuresArray != null) {
                                // Features are scanned from the last index down to 0, and the scan
                                // stops at the first match. For example, with three entries where
                                // only index 1 matches, indices 2 and then 1 are checked.
                                for (j in featuresArray.length() - 1 downTo 0) {
                                    val featureObject = featuresArray.optJSONObject(j)
                                    if (featureObject.has("type") &&
                                        "GET_PROPERTY".equals(
                                            featureObject.optString("type", ""),
                                            ignoreCase = true
                                        )
                                    ) {
                                        result = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception is only logged, so the result keeps whatever was set before it,
                // such as a version string that was read before the features loop.
                LogHelper.log("IgniteVersionParser: exception on parse: %s", e.message)
            }
            return IgniteVersionInfo(result, igniteVersion)
        }

        // Throws IllegalStateException with the class's canonical name plus " must be set" when
        // check is null. Any non-null value passes.
        fun requireSetWithName(check: Any?, name: Class<*>) {
            if (check == null) {
                throw IllegalStateException(name.canonicalName + " must be set")
            }
        }

        fun checkNonNullReturn(any: Any?) {
            if (any == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        fun checkNonNullProvides(any: Any?) {
            if (any == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // Builds a component whose factory, an IndexedCallback, carries the SdkVersionInfo built
        // from the given name and version. The component has type 1 and no declared dependencies.
        fun createSdkComponent(sdkName: String, version: String): ComponentSpec {
            val sdk = SdkVersionInfo(sdkName, version)
            val builder = ComponentSpec.builder(SdkVersionInfo::class.java)
            builder.type = 1
            builder.factory = IndexedCallback(sdk, 0)
            return builder.build()
        }

        // Does not reorder the list. It builds a provider graph and throws CycleDetectedException
        // when not every component can be resolved, returning normally otherwise.
        fun sortComponentsByDependency(components: ArrayList<ComponentSpec>) {
            val resolveMap = HashMap<DepKey, HashSet<ComponentNode>>(components.size)
            for (component in components) {
                val node = ComponentNode(component)
                for (anInterface in component.providedInterfaces) {
                    // Providers are keyed by interface and by whether the component's type is
                    // non-zero, so components of type 0 and other types that offer the same
                    // interface sit under different keys.
                    val isMissingDep = component.type == 0
                    val depKey = DepKey(anInterface, !isMissingDep)
                    if (!resolveMap.containsKey(depKey)) {
                        resolveMap[depKey] = HashSet()
                    }
                    val components = resolveMap[depKey]!!
                    // A second provider under a key is rejected only for components of type 0.
                    // Components of other types may share a key, and every one of them is added.
                    if (components.isNotEmpty() && isMissingDep) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    components.add(node)
                }
            }

            for (nodes in resolveMap.values) {
                for (node in nodes) {
                    for (dependency in node.component.dependencies) {
                        // Only dependencies whose injection is 0 create edges. A dependency whose
                        // DepKey has no provider is skipped instead of failing.
                        if (dependency.injection == 0) {
                            val depComponents =
                                resolveMap[DepKey(dependency.anInterface, dependency.type == 2)] ?: continue
                            for (depComponent in depComponents) {
                                node.dependencies.add(depComponent)
                                depComponent.dependents.add(node)
                            }
                        }
                    }
                }
            }

            val allComponents = HashSet<ComponentNode>()
            for (value in resolveMap.values) {
                allComponents.addAll(value)
            }

            // Resolution starts from nodes that nothing depends on. The set's name aside, these
            // are nodes with empty dependents, not nodes with empty dependencies.
            val noDependencies = HashSet<ComponentNode>()
            for (component in allComponents) {
                if (component.dependents.isEmpty()) {
                    noDependencies.add(component)
                }
            }

            var resolved = 0
            // Each removed node frees its dependencies, and a dependency is queued once its last
            // dependent is gone. Any node on a cycle keeps a dependent, so it is never counted.
            while (!noDependencies.isEmpty()) {
                val next = noDependencies.iterator().next()
                noDependencies.remove(next)
                ++resolved
                for (child in next.dependencies) {
                    child.dependents.remove(next)
                    if (child.dependents.isEmpty()) {
                        noDependencies.add(child)
                    }
                }
            }
            // Completion is judged by comparing the count of resolved nodes with the size of the
            // input list.
            if (resolved == components.size) {
                return
            }
            // Only components that still have both dependents and dependencies are reported. For
            // example, if A depends on B and B depends on A, nothing is resolved, 0 differs from
            // 2, and both A and B are listed.
            val componentsWithCycle = ArrayList<Any>()
            for (component in allComponents) {
                if (!component.dependents.isEmpty() && !component.dependencies.isEmpty()) {
                    componentsWithCycle.add(component.component)
                }
            }
            throw CycleDetectedException(
                "Dependency cycle detected: " + Arrays.toString(
                    componentsWithCycle.toTypedArray()
                )
            )
        }

        // Two nulls are equal, a null compared with a non-null is not, and otherwise the result
        // comes from a.equals(b).
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            return (a === b || a != null && a == b)
        }

        // Like createSdkComponent, but the component declares a required Context dependency, and
        // its factory carries the package name and logger.
        fun createContextComponent(packageName: String, debugLogger: ResultLogger): ComponentSpec {

            val builder = ComponentSpec.builder(
                SdkVersionInfo::class.java
            )
            builder.type = 1
            builder.add(DependencySpec.required(Context::class.java))
            builder.factory = IndexedBiCallback(25, packageName, debugLogger)

            return builder.build()
        }

        // Unwraps NullableDescriptor wrappers recursively until a ContextualDescriptor yields its
        // class. Any other descriptor gives null.
        fun getDescriptorClass(descriptor: TypeDescriptor): KClass<*>? {
            return if (descriptor is ContextualDescriptor) {
                descriptor.kClass
            } else if (descriptor is NullableDescriptor) {
                this.getDescriptorClass(descriptor.original)
            } else {
                null
            }
        }

        // Below API 31 there is no distance to read, so 0 is reported.
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.getDistance(effect)
            } else {
                0f
            }
        }

        // Cases follow android.util.Log priorities (VERBOSE to ASSERT). INFO and any unknown value
        // map to 'I'.
        fun priorityToChar(priority: Int): Char {
            return when (priority) {
                Log.VERBOSE -> 'V'
                Log.DEBUG -> 'D'
                Log.WARN -> 'W'
                Log.ERROR -> 'E'
                Log.ASSERT -> 'A'
                else -> 'I'
            }
        }

        // On API 31 and above, the platform's returned value is passed back. Below that, the pull
        // is applied and deltaDistance itself is returned as the amount used.
        fun onPullEdge(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectPre31.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        // The serializer list is positional and must hold one entry per type argument. Index 0 is
        // the element or key, index 1 the value, and index 2 the third value of a Triple.
        fun createSerializerFor(
            clazz: KClass<*>,
            type: List<KType>,
            serializer: ArrayList<TypeSerializer>
        ): TypeSerializer? {
            return when {
                // The three collection families take distinct integer flags: 0 for list-like
                // types, 1 for HashSet and 2 for other sets. Maps likewise take 0 for HashMap and
                // 1 for the rest.
                clazz == Collection::class || clazz == List::class || clazz == MutableList::class || clazz == ArrayList::class -> {
                    CollectionSerializer(serializer[0], 0)
                }

                clazz == HashSet::class -> {
                    CollectionSerializer(
                        serializer[0],
                        1
                    )
                }

                clazz == Set::class || clazz == MutableSet::class || clazz == LinkedHashSet::class -> {
                    CollectionSerializer(
                        serializer[0],
                        2
                    )
                }

                clazz == HashMap::class -> {
                    MapLikeSerializer(serializer[0], serializer[1], 0)
                }

                clazz == Map::class || clazz == MutableMap::class || clazz == LinkedHashMap::class -> {
                    MapLikeSerializer(
                        serializer[0],
                        serializer[1],
                        1
                    )
                }

                clazz == Map.Entry::class -> {
                    KeyValueSerializer(
                        serializer[0],
                        serializer[1],
                        0
                    )
                }

                clazz == Pair::class -> {
                    KeyValueSerializer(serializer[0], serializer[1], 1)
                }

                clazz == Triple::class -> {
                    TripleValuesSerializer(
                        serializer[0],
                        serializer[1],
                        serializer[2]
                    )
                }

                // For arrays, the element class is read from the first type argument's classifier,
                // which must be a KClass.
                clazz.java.isArray -> {
                    ArrayElementsSerializer(type[0].classifier as KClass<Any>, serializer[0])
                }

                else -> {
                    // Every other branch constructs a non-null serializer, so only this branch
                    // reaches the SerializerLookup.construct fallback below.
                    null
                }
            } ?: SerializerLookup.construct(clazz, *serializer.toTypedArray())
        }

        // The whole input must be one JSON value. For example, "1 2" parses 1, then peek sees a
        // number instead of END_DOCUMENT and throws. A JsonNull result skips this check.
        fun parseJsonString(json: String): JsonElement {
            val stringReader = StringReader(json)
            try {
                val reader = JsonReader(stringReader)
                val element = parseLenient(reader)
                if (element !is JsonNull && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                return element
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }

        }

        // Parsing always runs in lenient mode. The finally block restores the caller's setting, so
        // the reader's original leniency survives even when parsing throws.
        fun parseLenient(reader: JsonReader): JsonElement {
            val isLenient: Boolean = reader.isLenient
            reader.isLenient = true
            try {
                return Streams.parse(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.isLenient = isLenient
            }
        }

        // Looks up the attribute in the context's current theme with references followed. The
        // result is null when the theme does not define the attribute.
        fun resolveThemeValue(context: Context, themeAttrResId: Int): TypedValue? {
            val outValue = TypedValue()
            val resolved = context.theme.resolveAttribute(
                themeAttrResId,
                outValue,  /* resolveRefs= */
                true
            )
            return if (resolved) outValue else null
        }

        // The exception message names the caller and the attribute's resource name.
        fun getRequiredThemeInt(context: Context, attributeId: Int, callerName: String): Int {
            val value = resolveThemeValue(context, attributeId)
            if (value == null) {
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update "
                                + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        callerName,
                        context.resources.getResourceName(attributeId))
                )
            }
            // Only the raw data field is returned, so the resolved value's type is not checked.
            return value.data
        }

        // The boolean argument passed here is true, and the typeArgumentSerializers branches
        // differ only in that argument. When the lookup yields null, failNotRegistered is called
        // with the type's classifier, which must be a KClass.
        fun serializerForType(module: SerializerRegistry, type: KType): TypeSerializer {
            return android.support.v4.media.session.b_2.K(module, type, true)
                ?: SerializerLookup.failNotRegistered(type.classifier as KClass<*>)
        }

        // SerializerLookup.construct is tried first, and the BuiltinSerializers table is consulted
        // only when it yields null.
        fun serializerOrNull(kClass: KClass<*>): TypeSerializer? {
            return SerializerLookup.construct(kClass) ?: BuiltinSerializers.byClass[kClass]
        }

        fun typeArgumentSerializers(
            module: SerializerRegistry,
            typeArguments: List<KType>,
            failOnMissingTypeArgSerializer: Boolean
        ): ArrayList<TypeSerializer>? {
            // In strict mode each argument goes through serializerForType, so a missing serializer
            // throws. Otherwise the whole function gives null.
            return if (failOnMissingTypeArgSerializer) {
                typeArguments.mapTo(ArrayList(typeArguments.size)) { serializerForType(module, it) }
            } else {
                typeArguments.mapTo(ArrayList(typeArguments.size)) {
                    // The return inside the lambda exits typeArgumentSerializers itself. For
                    // example, with arguments [Int, T] where T has no serializer, the result is
                    // null and not a partial list.
                    android.support.v4.media.session.b_2.K(module, it, false) ?: return null
                }
            }
        }

        // Input that StringChecks.hasContent rejects yields an empty string without hashing.
        fun sha1Hex(data: String): String {
            if (!StringChecks.hasContent(data)) {
                return ""
            }
            val bytes: ByteArray = if (StringChecks.hasContent("SHA-1") && StringChecks.hasContent(data)) {
                try {
                    val instance = MessageDigest.getInstance("SHA-1")
                    // The bytes depend on the platform default charset, so non-ASCII input can
                    // hash differently across devices.
                    instance.update(data.toByteArray(Charset.defaultCharset()))
                    instance.digest()
                } catch (e: NoSuchAlgorithmException) {
                    ByteArray(0)
                }
            } else {
                ByteArray(0)
            }
            val sb = StringBuilder(bytes.size * 2)
            // Each byte is masked to the range 0 to 255 and printed as two lowercase hex digits.
            // For example, -1 becomes "ff" and 10 becomes "0a", so a 20-byte SHA-1 digest gives 40
            // characters.
            for (b in bytes) sb.append(String.format(Locale.US, "%02x", (b.toInt() and 0xff)))
            return sb.toString()
        }

        // Tries a non-blocking send first. Only a ClosedToken result leads on to the blocking
        // runBlocking call with SendBlock, and every other result returns at once.
        fun handleVolumeChange(channel: ElementSender, change: VolumeSettingsChange) {
            val result = channel.trySend(change)

            if (result !is ClosedToken) {
                return
            }

            runBlocking(EmptyCoroutineContext, SendBlock(channel, change, null, 5))
        }

    }
}
