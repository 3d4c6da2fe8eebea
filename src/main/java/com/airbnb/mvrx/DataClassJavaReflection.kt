package com.airbnb.mvrx

/**
 * Determines whether this [Class] is a data class.
 */
internal fun Class<*>.isData(): Boolean {
    // A data class is recognised by a synthetic `copy$default` (or `copy-...$default`) method together with
    // `component1`, `equals` and `hashCode`. All of them have to be present.
    return declaredMethods.any { method ->
        method.isSynthetic && (method.name == "copy\$default" || (method.name.startsWith("copy-") && method.name.endsWith("\$default")))
    } && declaredMethods.any {
        // Names with a suffix after component1 are also accepted, so a mangled component1 still
        // counts.
        it.name == "component1" || it.name.startsWith("component1\$") || it.name.startsWith("component1-")
    } && declaredMethods.any {
        // Only names are matched for equals and hashCode; the signatures are not checked.
        it.name == "equals"
    } && declaredMethods.any {
        it.name == "hashCode"
    }
}
