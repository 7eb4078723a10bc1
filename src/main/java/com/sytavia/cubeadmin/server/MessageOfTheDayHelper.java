package com.sytavia.cubeadmin.server;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketHelper;

import java.util.List;
import java.util.function.Predicate;

/**
 * Helps with managing all related actions for a message of the day
 */
public class MessageOfTheDayHelper
{
    private MessageOfTheDayHelper()
    {}

    /**
     * Sends a message to all web sessions
     * @param headline - headline of the message
     * @param message - the message itself
     * @param createRestartRequiredMessage - flag that is passed to the client showing that a message is persistent
     */
    public static void sendMessageToAllWebSessions(String headline, String message, boolean createRestartRequiredMessage)
    {
        // A null filter sends the message to every web session.
        WebSocketHelper.sendSnackbarMessageToClients(headline, message, createRestartRequiredMessage, null);
    }

    /**
     * Sends a message to all web sessions
     * @param headline - headline of the message
     * @param message - the message itself
     * @param createRestartRequiredMessage - flag that is passed to the client showing that a message is persistent
     * @param selectedThemeIds - list of theme ids to which the message should be sent
     */
    public static void sendRestartMessageToAllWebSessions(String headline, String message, boolean createRestartRequiredMessage, List<String> selectedThemeIds)
    {
        // by default the message will be sent to everyone
        Predicate<WebSession> sessionFilter = null;

        // if a message of the day should be persistent, than we need a specific filter
        if (createRestartRequiredMessage)
            sessionFilter = session -> selectedThemeIds.contains(session.getTheme().getId());

        WebSocketHelper.sendSnackbarMessageToClients(headline, message, createRestartRequiredMessage, sessionFilter);
    }
}
