package ru.pelraro.march.pechkin

/**
 * The component a graph hands to a component's creator block, through which it declares its
 * providers.
 */
class CreatorComponent : Component
