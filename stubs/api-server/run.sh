#!/bin/sh
# Starts the API server stand-in on loopback (default port 18480): stubs/api-server/run.sh [port]
# Then run the app with -Dapi.base.url=http://127.0.0.1:PORT/ (the tests start their own server).
cd "$(dirname "$0")/../.." || exit 1
mvn -B -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/api-server.cp -Dmdep.includeScope=test || exit 1
exec java -cp "target/test-classes:$(cat target/api-server.cp)" stub.api.ApiServer "${1:-18480}"
