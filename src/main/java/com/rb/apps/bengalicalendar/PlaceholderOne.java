/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.rb.apps.bengalicalendar;

class PlaceholderOne {}
