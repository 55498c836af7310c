package ru.pelraro.logic.cmd;

/**
 * The data manager's undo controller; no caller reads a member of it yet.
 */
public class UndoController {
}
