// Stand-in for the platform's Uuid property value.
package com.hp.systinet.repository.sdm.properties;

public final class Uuid {
    private final String text;

    public Uuid(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Uuid && text.equals(((Uuid) object).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
