// Stand-in for kotlinx.serialization's PolymorphismValidator (renamed): the class discriminator
// that subclass properties must not use.
package validation;

public final class ModuleCollector {
    public final String discriminator;

    public ModuleCollector(String discriminator, int kind) {
        this.discriminator = discriminator;
    }
}
