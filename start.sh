#!/usr/bin/env bash
# Starts the app on its host: builds if needed, then runs the home-screen host stand-in
# (stubs/host/HomeScreenHost.java) on Robolectric with the backend stand-in on 127.0.0.1.
#   ./start.sh <L1|L2|L3|M1|M2|S1> <place> [picture folder, default target/start]
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" host.HomeScreenHost "$@"
