/*
 * Class with no fields or members, so it carries no data of its own.
 */
package com.alletia.tools.datamanager

class EmptyResponse
