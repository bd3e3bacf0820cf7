// Stand-in for kotlinx.serialization's descriptor kinds under renamed names: the real kinds.
package descriptors

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

typealias PolymorphicTypeKind = kotlinx.serialization.descriptors.PolymorphicKind
typealias PrimitiveTypeKind = kotlinx.serialization.descriptors.PrimitiveKind
typealias EnumTypeKind = SerialKind.ENUM

object SpecialKinds {
    val contextual: SerialKind = SerialKind.CONTEXTUAL
}

object StructureKinds {
    val list: SerialKind = StructureKind.LIST
    val map: SerialKind = StructureKind.MAP
}
