package com.sytavia.cubeHelper.client.browser;

/**
 * Dieses Interface wird verwendet, um auf KeyPress Aktionen innerhalb des Body Elements zu reagieren.<br>
 * In der Methode {@link #runCubeKeyPress(CubeKeyPressType)} können dann Aktionen ausgeführt werden und das Event unterdrückt werden.
 */
public interface CubeKeyPressHandler
{
  /**
   * NONE marks keys other than Escape and Enter. The manager never passes it to handlers.
   */
  public enum CubeKeyPressType
  {
    NONE,
    ESC,
    ENTER
  }

  /**
   * Any answer other than SKIP_HANDLER ends dispatch for this key press and stops its propagation.
   */
  public enum CubeKeyPressAnswer
  {
    SKIP_HANDLER,
    VALID_EXECUTE,
    VALID_EXECUTE_AND_REMOVE_HANDLER
  }

  /**
   * Diese Methode wird aufgerufen, wenn ein beliebiger Tastendruck innerhalb des Browser Fensters erkannt wird. mit {@link CubeKeyPressType}
   * kann erkannt werden, welcher Event ausgelöst wurde.<br>
   * Mit dem Rückgabe Wert beschreibt Ihr Event, wie mit dieser Funktion umgegangen werden soll. <br>
   * <ul>
   * <li>{@link CubeKeyPressAnswer#SKIP_HANDLER} überspringt diesen Handler, und führt eine andere Methode die mit {@link #runCubeKeyPress(CubeKeyPressType)}
   * auf ein Event reagiert</li>
   * <li>{@link CubeKeyPressAnswer#VALID_EXECUTE} führt die derzeitige Methode aus und verhindert das andere Methoden auf das {@link CubeKeyPressType}
   * reagieren</li>
   * <li>{@link CubeKeyPressAnswer#VALID_EXECUTE_AND_REMOVE_HANDLER} führt die derzeitige Methode aus, verhindert das andere Methoden auf das
   * {@link CubeKeyPressType} reagieren und meldet diese Methode ab, so das sie <b>nicht</b> mehr aufgerufen wird.</li>
   * <p>
   * Innerhalb den Methoden muß wenn es erforderlich ist der gdem Event entsprechende Befehl ausgeführt werden. Zusätzlich kann der Event
   * unterdrückt werden. (<br>.stopPropagation()).<br>
   * <strong>Wichtig!</strong> - die Nachbehandlung setzt voraus, das der event durch return Anweisung unterdrückt wird.
   *
   * @param pressType
   */
  CubeKeyPressAnswer runCubeKeyPress(CubeKeyPressType pressType);
}
