/*
 * An id getter and setter, where ID must be Comparable so that ids can be ordered.
 */
package ru.pelraro.data.entities;

/**
 * An entity known by an id of type ID.
 */
public interface Identifier<ID extends Comparable<?>> {

    ID getId();

    void setId(ID id);
}
